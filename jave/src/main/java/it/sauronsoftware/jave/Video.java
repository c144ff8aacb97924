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

public class Video {

	private String locationPath;
	private String imagePatternName;
	private String imageFormat;
	private int imageCounter;

	private String videoFormat;
	private String videoPath;
	private String videoName;

	private File videoFile;

	private Thread thread;
	private volatile boolean stop;

	public String getVideoFormat() {
		return videoFormat;
	}

	public String getLocationPath() {
		return locationPath;
	}

	public String getImageName() {
		return imagePatternName;
	}

	public int getImageCounter() {
		return imageCounter;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getImageFormat() {
		return imageFormat;
	}

	/**
	 * This constructor constructs a new video object and creates the temporal
	 * directory where the images will be generated
	 * 
	 * @param fullPath
	 *            Temporal path to generate the images
	 * @param videoName
	 *            Name of the video
	 * @param format
	 *            Format (extension) of the video
	 * @throws Exception
	 */
	public Video(String fullPath, String videoName, String format) throws Exception {
		imagePatternName = "image";
		imageFormat = "jpg";
		imageCounter = 0;
		stop = true;
		locationPath = fullPath + "//";
		this.videoName = videoName;
		videoFormat = format;
		// Any existing directory is emptied first, so frames from an earlier run cannot join this
		// sequence.
		createDirectory(locationPath);
	}

	/**
	 * Creates the thread that executes the running in order to generate the
	 * temporal images
	 */
	public void start() {
		this.thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The loop runs while stop is true; stop() sets it false, so capture ends after
				// the frame in progress.
				while (stop) {
					try {
						Robot robot = new Robot();
						Toolkit toolkit = Toolkit.getDefaultToolkit();
						Dimension dim = toolkit.getScreenSize();
						// This captures the default screen's size from the top-left origin (0,0).
						BufferedImage myImage = robot.createScreenCapture(new Rectangle(dim.width, dim.height));
						ImageIO.write(myImage, imageFormat, new File(locationPath + imagePatternName + imageCounter + "."
								+ imageFormat));
						// The counter rises only after a successful write, so frame names stay
						// contiguous (image0.jpg, image1.jpg, ...) with no gaps. This matches the
						// "image%d.jpg" pattern used in generateIn.
						imageCounter++;
					} catch (IOException e1) {
						// A failed frame is logged and the loop keeps going; the next attempt
						// reuses the same counter value.
						System.out.println("ScreenRecJave IOException:" + e1.getMessage());
					} catch (AWTException e2) {
						System.out.println("ScreenRecJave AWTException:" + e2.getMessage());
					}
				}
			}
		});
		this.thread.start();
	}

	public void stop() {
		stop = false;
		// Waits for the frame in progress, so no frame is written once stop returns.
		try {
			if (this.thread != null) {
				this.thread.join();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void remove() {
		deleteDirectory(locationPath);
	}

	/**
	 * Creates a new directory. In case the directory already exists, it
	 * overwrites it
	 */
	private void createDirectory(String directoryName) throws Exception {
		try {
			File theDir = new File(directoryName);
			if (theDir.exists()) {
				deleteDirectory(directoryName);
			}
			theDir.mkdirs();
		} catch (Exception ex) {
			System.out.println("ScreenRecJave Exception:" + ex.getMessage());
		}
	}

	/**
	 * Removes the specified directory and its contents
	 */
	private boolean deleteDirectory(String directoryName) {
		File theDir = new File(directoryName);
		if (theDir.exists()) {
			File[] files = theDir.listFiles();
			// Contents go first because a directory must be empty before it can be deleted.
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i].toString());
				} else {
					files[i].delete();
				}
			}
		}
		// This returns false if the top directory did not exist or could not be removed.
		return theDir.delete();
	}

	/**
	 * Creates a video in the specified directory with the attributes specified
	 * 
	 * @param videoPath
	 *            path where the video will be generated
	 * @param videoAttr
	 *            Attributes of the video
	 * @throws InputFormatException
	 * @throws EncoderException
	 * @throws Exception
	 */
	public void generateIn(String videoPath, VideoAttributes videoAttr) throws InputFormatException, EncoderException,
			Exception {
		this.videoPath = videoPath + "/";
		File imagesDir = new File(locationPath);
		File videoFile = new File(this.videoPath + videoName + "." + videoFormat);
		Convert video = new Convert();
		video.convertImagesToVideo(imagesDir, imagePatternName + "%d." + imageFormat, videoFile, videoAttr);
		// Frames are removed only after conversion returns; if it throws, they stay on disk.
		this.remove();
	}

	/**
	 * Creates the default attributes of the video
	 * 
	 * @return Default generation
	 */
	public VideoAttributes getDefaultAttributes() {
		VideoAttributes videoAtt = new VideoAttributes();
		videoAtt.setCodec("mpeg4");
		videoAtt.setBitRate(20000);
		// At 20 frames per second, 100 captured frames play back as 5 seconds, whatever the real
		// capture rate was.
		videoAtt.setFrameRate(20);
		return videoAtt;
	}

	/**
	 * Remove the specified file
	 * 
	 * @param theFile
	 *            File to be removed
	 */
	public void removeFile(File theFile) throws Exception {
		try {
			if (theFile.exists()) {
				theFile.delete();
			}
		} catch (Exception ex) {
			System.out.println("ScreenRecJave Exception:" + ex.getMessage());
		}
	}
}
