// Stand-in for the JAVE library's FFMPEGLocator: tells where ffmpeg is and builds its executor.
package it.sauronsoftware.jave;

public abstract class FFMPEGLocator {

	/**
	 * @return the path or command name of the ffmpeg executable
	 */
	protected abstract String getFFMPEGExecutablePath();

	FFMPEGExecutor createExecutor() {
		return new FFMPEGExecutor(getFFMPEGExecutablePath());
	}
}
