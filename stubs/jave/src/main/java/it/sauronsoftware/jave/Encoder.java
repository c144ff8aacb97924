// Stand-in for the JAVE library's Encoder: only the progress-line parser that Convert calls.
package it.sauronsoftware.jave;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Encoder {

	/**
	 * A progress line is made of key=value pairs only, e.g. "frame=   12 fps=0.0 time=00:00:00.48".
	 */
	private static final Pattern PROGRESS_LINE = Pattern.compile("^\\s*(\\w+=\\s*[^=\\s]+\\s*)+$");
	private static final Pattern PAIR = Pattern.compile("(\\w+)=\\s*([^=\\s]+)");

	/**
	 * Parses an ffmpeg progress line into its key/value pairs.
	 *
	 * @param line
	 *            a line of ffmpeg's error stream
	 * @return the pairs, or null when the line is not a progress line
	 */
	public Hashtable<String, String> parseProgressInfoLine(String line) {
		if (!PROGRESS_LINE.matcher(line).matches()) {
			return null;
		}
		Hashtable<String, String> table = new Hashtable<String, String>();
		Matcher pair = PAIR.matcher(line);
		while (pair.find()) {
			table.put(pair.group(1), pair.group(2));
		}
		return table;
	}
}
