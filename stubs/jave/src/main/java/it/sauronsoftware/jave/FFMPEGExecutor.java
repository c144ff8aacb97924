// Stand-in for the JAVE library's FFMPEGExecutor: runs ffmpeg with the added arguments.
package it.sauronsoftware.jave;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class FFMPEGExecutor {

	private final List<String> command = new ArrayList<String>();
	private Process process;

	FFMPEGExecutor(String ffmpegExecutablePath) {
		command.add(ffmpegExecutablePath);
	}

	void addArgument(String arg) {
		command.add(arg);
	}

	void execute() throws IOException {
		// Unlike JAVE's executor, which keeps ffmpeg's standard output readable, this one discards
		// it.
		process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		// Nothing answers ffmpeg's questions: it reads the end of its input instead of waiting.
		process.getOutputStream().close();
	}

	InputStream getErrorStream() {
		return process.getErrorStream();
	}

	void destroy() {
		process.destroy();
	}
}
