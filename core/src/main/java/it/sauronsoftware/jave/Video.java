package it.sauronsoftware.jave;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Captures the screen into numbered frames, then encodes them with Convert into one video.
 */
public class Video {

	/**
	 * Path where the images will be created.
	 */
	private String locationPath;
	/**
	 * The image's name.
	 */
	private String imagePatternName = "image";
	/**
	 * The image's format.
	 */
	private String imageFormat = "jpg";
	/**
	 * The image counter.
	 */
	private int imageCounter = 0;
	/**
	 * The max amount of images allowed.
	 */
	private int maxImageAllowed = 10000;
	/**
	 * The video's format.
	 */
	private String videoFormat;
	/**
	 * Path where the video is stored after be generated.
	 */
	private String videoPath;
	/**
	 * The video name.
	 */
	private String videoName;
	/**
	 * The video file.
	 */
	private File videoFile;
	/**
	 * Thread to generate and save frame.
	 */
	private Thread thread;
	/**
	 * @return The max amount of images allowed.
	 */
	public int getMaxImageAllowed() {
		return maxImageAllowed;
	}

	/**
	 * @param maxImageAllowed The max amount of images allowed.
	 */
	public void setMaxImageAllowed(int maxImageAllowed) {
		this.maxImageAllowed = maxImageAllowed;
	}

	private volatile boolean stop = false;

	/**
	 * @return The video format.
	 */
	public String getVideoFormat() {
		return videoFormat;
	}

	/**
	 * @return Image (frame) location.
	 */
	public String getLocationPath() {
		return locationPath;
	}

	/**
	 * @return The image selected name.
	 */
	public String getImageName() {
		return imagePatternName;
	}

	/**
	 * @return The number or images included in the video.
	 */
	public int getImageCounter() {
		return imageCounter;
	}

	/**
	 * @return The video path.
	 */
	public String getVideoPath() {
		return videoPath;
	}

	/**
	 * @return The video selected name.
	 */
	public String getVideoName() {
		return videoName;
	}

	/**
	 * @return The image format.
	 */
	public String getImageFormat() {
		return imageFormat;
	}

	/**
	 * Creates an instance of Video using the output and the format video
	 *
	 * @param fullPath output video
	 * @param format format video.
	 * @throws Exception
	 *
	 */
	public Video(String fullPath, String videoName, String format) throws Exception {
		// Frame paths are built by appending names directly, so the separator is added once here.
		locationPath = fullPath + "//";
		this.videoName = videoName;
		videoFormat = format;
		// Any existing directory at this path is wiped first, so frames from an earlier run never
		// end up in this video.
		createDirectory(locationPath);
	}

	/**
	 * Generates frames of the desktop.
	 *
	 */
	public void start(){

		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// stop is never reset, so calling start again after stop, or after the limit is
				// reached, captures nothing.
				while (!stop) {
					// At the default 20 fps, the default limit of 10000 frames gives 500 seconds
					// of video.
					if (imageCounter < maxImageAllowed) {
						try {
							Robot robot = new Robot();
							Toolkit toolkit = Toolkit.getDefaultToolkit();
							Dimension dim = toolkit.getScreenSize();
							// Captures the full screen from origin 0,0.
							BufferedImage image = robot.createScreenCapture(new Rectangle(
									dim.width, dim.height));
							// Names run image0.jpg, image1.jpg and so on. generateIn relies on
							// this through the pattern image%d.jpg.
							ImageIO.write(image, imageFormat, new File(locationPath + imagePatternName
									+ imageCounter + "." + imageFormat));
							imageCounter++;
						} catch (IOException e) {
							System.out.println("SylatixJave IOException:" + e.getMessage());
						} catch (AWTException e) {
							System.out.println("SylatixJave AWTException:" + e.getMessage());
						}
					} else {
						stop = true;
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * Stops the frames catched.
	 */
	public void stop() {
		stop = true;
		// Waits for the frame in progress, so no frame is written once stop returns.
		try{
			if(thread != null)
				thread.join();
		}catch(InterruptedException e){
			Thread.currentThread().interrupt();
		}
	}

	public void remove(){
		deleteDirectory(locationPath);
	}

	/**
	 * Creates a directory.
	 *
	 * @param directoryName
	 * @throws Exception
	 */
	private void createDirectory(String directoryName) throws Exception {
		try{
			File theDir = new File(directoryName);
			if(theDir.exists())
				deleteDirectory(directoryName);
			theDir.mkdirs();
		}catch(Exception e){
			System.out.println("SylatixJave Exception:" + e.getMessage());
		}

	}


	/**
	 * Deletes a specified directory.
	 * @param directoryName
	 * @return boolean deleted.
	 */
	private boolean deleteDirectory(String directoryName){
		File theDir = new File(directoryName);
		if(theDir.exists()){
			File[] files = theDir.listFiles();
			// Recurses into subdirectories because File.delete removes only empty directories.
			for(int i = 0; i < files.length; i++){
				if(files[i].isDirectory())
					deleteDirectory(files[i].toString());
				else
					files[i].delete();
			}
		}
		// Returns false if the directory was missing or could not be emptied.
		return (theDir.delete());
	}

	/**
	 * Generates video file from previous selections.
	 *
	 * @param videoPath - where the video will be generated..
	 */
	public void generateIn(String videoPath, VideoAttributes videoAttr) throws InputFormatException, EncoderException, Exception {
		// The video file is videoPath/videoName.videoFormat, e.g. out/run1.avi.
		this.videoPath = videoPath + "/";
		File imagesDir = new File(
				locationPath);
		File videoFile = new File(this.videoPath + videoName + "." + videoFormat);
		videoFile.getParentFile().mkdirs();
		Convert video = new Convert();
		video.convertImagesToVideo(imagesDir, imagePatternName + "%d." + imageFormat, videoFile,
				videoAttr);
		// Frames are removed only after a successful conversion; an exception leaves them on disk.
		remove();
	}

	/**
	 * Return default video attributes, beware you can just set codec, rate
	 * and bitrate.
	 */
	public VideoAttributes getDefaultAttributes() {
		VideoAttributes videoAtt = new VideoAttributes();
		videoAtt.setCodec("mpeg4");
		// These values reach ffmpeg as "-b 20000" and "-r 20".
		videoAtt.setBitRate(20000);
		videoAtt.setFrameRate(20);
		return videoAtt;
	}
	/**
	 * Removes a file in the file system.
	 *
	 * @param theFile
	 * @throws Exception
	 */
	public void removeFile(File theFile) throws Exception {
		try{
			// The result of delete is ignored, so a file that cannot be removed goes unreported.
			if(theFile.exists())
				theFile.delete();
		}catch(Exception e){
			System.out.println("SylatixJave Exception:" + e.getMessage());
		}

	}

}
