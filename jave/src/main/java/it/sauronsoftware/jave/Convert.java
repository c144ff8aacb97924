package it.sauronsoftware.jave;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Runs ffmpeg to turn a numbered image sequence into a video, then checks ffmpeg's stderr output.
 */
public class Convert {
	/**
	 * Used to locate the FFMPEG executable.
	 */
	private FFMPEGLocator locator;
	/**
	 * The Encoder instance.
	 */
	private Encoder encoder;

	/**
	 * Builds a new instance of Convert. A default implementation of
	 * {@link FFMPEGLocator} is used in order to locate the ffmpeg executable.
	 */
	public Convert() {
		this.locator = new DefaultFFMPEGLocator();
	}

	/**
	 * Builds a new instance of Convert. A user defined implementation of
	 * {@link FFMPEGLocator} is used in order to locate the ffmpeg executable.
	 *
	 * @param locator
	 *            The custom ffmpeg executable locator.
	 */
	public Convert(FFMPEGLocator locator) {
		this.locator = locator;
	}

	/**
	 * Converts the image set sent as parameter to a new video, using the
	 * codec, bit rate and frame rate of the given attributes. The action will
	 * be terminated if the ffmpeg output is not readable.
	 *
	 * @param imagesFullPath directory containing the images.
	 * @param imagePatternName pattern for name of the images.
	 * @param videoFullPath file where the video will be created.
	 * @param videoAttr Attributes for the video.
	 * @throws InputFormatException
	 * @throws EncoderException
	 *            if ffmpeg could not be run or its output is unexpected
	 * @throws Exception
	 */
	public void convertImagesToVideo(File imagesFullPath, String imagePatternName, File videoFullPath,
			VideoAttributes videoAttr) throws InputFormatException,
			EncoderException, Exception {
		encoder = new Encoder();
		FFMPEGExecutor ffmpeg = locator.createExecutor();
		ffmpeg.addArgument("-i");
		ffmpeg.addArgument(imagesFullPath.getAbsolutePath() + "//" + imagePatternName);
		ffmpeg.addArgument("-vcodec");
		ffmpeg.addArgument(videoAttr.getCodec());
		ffmpeg.addArgument("-b");
		// Bit rate and frame rate must be non-null, since toString on null throws.
		ffmpeg.addArgument(videoAttr.getBitRate().toString());
		ffmpeg.addArgument("-r");
		ffmpeg.addArgument(videoAttr.getFrameRate().toString());
		// ffmpeg treats the final argument as the output file, so it must stay last.
		ffmpeg.addArgument(videoFullPath.getAbsolutePath());
		// A failed launch surfaces as EncoderException.
		try {
			ffmpeg.execute();
		} catch (IOException e) {
			throw new EncoderException(e);
		}
		try {
			String lastWarning = null;
			RBufferedReader reader = new RBufferedReader(new InputStreamReader(ffmpeg
					.getErrorStream()));
			// Step tracks the expected stderr section: 0 banner, 1 build options, 2 input header,
			// 3 input details, 4 progress lines.
			int step = 0;
			String line;
			while ((line = reader.readLine()) != null) {
				if (step == 0) {
					if (line.startsWith("WARNING: ")) {
						// Warning lines ignoring
					} else if (line.startsWith("FFmpeg") || line.startsWith("ffmpeg version")) {
						// All right
						step++;
					} else {
						// Any line before the banner that is not a warning aborts the conversion.
						throw new EncoderException(line);
					}
				} else if (step == 1) {
					if (line.startsWith("  ")) {
						// Ignoring lines describing FFMPEG compilation options
					} else {
						// This line exists just for future usage...
						step++;
					}
				}
				// This is not else-if, so the line that ended step 1 is checked again here and
				// must start with "Input #", or be a "[decoder @ 0x...]" note of ffmpeg's on the input.
				if (step == 2) {
					if (line.startsWith("Input #")) {
						// All right
						step++;
					} else if (!line.startsWith("[")) {
						throw new EncoderException(line);
					}
				} else if (step == 3) {
					if (line.startsWith("  ")) {
						// Ignoring lines describing the input file
					} else {
						// This line exists just for future usage...
						step++;
					}
				}
				// In the same way, the first line after the input details is read as a progress
				// line.
				if (step == 4) {
					line = line.trim();
					if (line.length() > 0) {
						Hashtable<String, String> table = encoder
								.parseProgressInfoLine(line);
						// Warning lines ignoring
						if (table != null) {
							lastWarning = null;
						} else {
							lastWarning = line;
						}
					}
				}
			}
			// When ffmpeg wrote no video, its last line that is no progress line tells why.
			if (lastWarning != null && !videoFullPath.exists()) {
				throw new EncoderException(lastWarning);
			}
		} catch (IOException e) {
			throw new EncoderException(e);
		} finally {
			// Kills the process even when parsing throws, so no ffmpeg is left running.
			ffmpeg.destroy();
		}
	}
}
