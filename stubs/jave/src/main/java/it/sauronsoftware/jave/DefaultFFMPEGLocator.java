// Stand-in for the JAVE library's DefaultFFMPEGLocator: runs the ffmpeg found on the PATH.
package it.sauronsoftware.jave;

public class DefaultFFMPEGLocator extends FFMPEGLocator {

	@Override
	protected String getFFMPEGExecutablePath() {
		// JAVE's own locator instead unpacks its bundled ffmpeg into a temporary folder.
		return "ffmpeg";
	}
}
