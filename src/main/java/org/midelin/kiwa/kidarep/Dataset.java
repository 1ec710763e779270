/*
 * Describes one dataset with its type, review status, an optional main file name, attachment file
 * names and collaborators. Both lists start empty and are returned live, so callers change them
 * directly.
 */
package org.midelin.kiwa.kidarep;

import java.util.ArrayList;
import java.util.List;

public class Dataset {

	public enum Status {
		CREATED,
		SUBMITTED,
		VALIDATED
	}

	public enum Type {
		GENEALOGY,
		TERMINOLOGY
	}

	private long id;
	private Type type;
	private Status status;
	private String datasetFile;
	private List<String> attachmentFiles;
	private List<Collaborator> collaborators;

	public Dataset(long id, Type type, Status status) {
		this.id = id;
		this.type = type;
		this.status = status;
		this.attachmentFiles = new ArrayList<String>();
		this.collaborators = new ArrayList<Collaborator>();
	}

	/**
	 * The names of the attachment files.
	 */
	public List<String> attachmentFiles() {
		return attachmentFiles;
	}

	public List<Collaborator> collaborators() {
		return collaborators;
	}

	public long getId() {
		return id;
	}

	public Status getStatus() {
		return status;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Passing null to setDatasetFile makes this false again.
	 */
	public boolean hasDatasetFile() {
		boolean result = (datasetFile != null);

		return result;
	}

	/**
	 * The name of the dataset file, null when there is none.
	 */
	public void setDatasetFile(String datasetFile) {
		this.datasetFile = datasetFile;
	}

}
