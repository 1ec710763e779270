package org.midelin.kiwa.actilog;

/**
 * An activity log line, written through slf4j by Kiwa.log.
 */
public class Log {

	/**
	 * Each level is written at the slf4j level of the same name.
	 */
	public enum Level {
		INFO
	}

}
