// Stand-in for the JAVE library's RBufferedReader: reads ffmpeg's output line by line.
package it.sauronsoftware.jave;

import java.io.BufferedReader;
import java.io.Reader;

/**
 * Lacks JAVE's reinsertLine, which pushes a line back for the next readLine.
 */
class RBufferedReader extends BufferedReader {

	RBufferedReader(Reader in) {
		super(in);
	}
}
