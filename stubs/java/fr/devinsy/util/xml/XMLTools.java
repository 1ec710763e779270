/*
 * Stand-in for the fr.devinsy.util library's XMLTools, which no registry serves: only the member that
 * the servlets call.
 */
package fr.devinsy.util.xml;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class XMLTools {

	/**
	 * Returns value with its XML entities turned back into characters, or null when value is null
	 * or blank.
	 */
	public static String unescapeXmlBlank(String value) {
		String result;

		if ( StringUtils.isBlank(value) ) {
			result = null;
		} else {
			result = StringEscapeUtils.unescapeXml(value);
		}

		return result;
	}

}
