/*
 * Stand-in for the kiss4web library's FileItemHelper, which no registry serves: only the member
 * that the servlets call.
 */
package fr.devinsy.kiss4web;

import java.util.List;

import org.apache.commons.fileupload.FileItem;

public class FileItemHelper {

	/**
	 * Returns the uploaded item whose field name is name, or null.
	 */
	public static FileItem getItem(List<?> items, String name) {
		FileItem result = null;

		for ( Object item : items ) {
			if ( (result == null) && name.equals(((FileItem) item).getFieldName()) ) {
				result = (FileItem) item;
			}
		}

		return result;
	}

}
