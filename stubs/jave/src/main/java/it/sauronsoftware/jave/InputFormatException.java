// Stand-in for the JAVE library's InputFormatException.
package it.sauronsoftware.jave;

public class InputFormatException extends Exception {
}
