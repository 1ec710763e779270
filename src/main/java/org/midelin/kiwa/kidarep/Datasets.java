/*
 * Keeps datasets in insertion order and answers counts and filters over them: how many datasets
 * per status, how many dataset and attachment files, and sub-lists by type or by having
 * collaborators. Filters return new lists that share the same Dataset objects. addAll merges
 * another list while skipping datasets already present by equals.
 */
package org.midelin.kiwa.kidarep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of {@link Dataset datasets}.
 */
public class Datasets implements Iterable<Dataset> {

	private List<Dataset> datasets;

	public Datasets() {
		this.datasets = new ArrayList<Dataset>();
	}

	public Datasets(int initialCapacity) {
		this.datasets = new ArrayList<Dataset>(initialCapacity);
	}

	public Dataset add(Dataset source) {
		if ( source == null ) {
			throw new IllegalArgumentException("source is null");
		}

		datasets.add(source);

		Dataset result = source;

		return result;
	}

	/**
	 * Works as a union. Datasets already present by equals are skipped, including repeats within
	 * source. A null source is ignored.
	 */
	public void addAll(Datasets source) {
		if ( source != null ) {
			for ( Dataset dataset : source ) {
				// contains is a linear scan, so merging n datasets into m costs about n times m
				// equals calls. Each added dataset joins the list, so a later repeat in source is
				// found too.
				if ( !datasets.contains(dataset) ) {
					add(dataset);
				}
			}
		}
	}

	public boolean contains(Dataset dataset) {
		boolean result = datasets.contains(dataset);

		return result;
	}

	public long count(Dataset.Status status) {
		long result = 0;

		for ( Dataset dataset : datasets ) {
			if ( dataset.getStatus() == status ) {
				result += 1;
			}
		}

		return result;
	}

	public long countOfAttachmentFiles() {
		long result = 0;

		for ( Dataset dataset : datasets ) {
			// Each dataset adds its own attachment count, so datasets with 2 and 3 attachments
			// give 5.
			result += dataset.attachmentFiles().size();
		}

		return result;
	}

	public long countOfDatasetFiles() {
		long result = 0;

		for ( Dataset dataset : datasets ) {
			if ( dataset.hasDatasetFile() ) {
				result += 1;
			}
		}

		return result;
	}

	public long countOfDatasetFiles(Dataset.Status status) {
		long result = 0;

		for ( Dataset dataset : datasets ) {
			// Both conditions must hold; with a null status this counts datasets whose status is
			// null and that have a file.
			if ( (dataset.getStatus() == status) && dataset.hasDatasetFile() ) {
				result += 1;
			}
		}

		return result;
	}

	/**
	 * Dataset files and attachment files together.
	 */
	public long countOfFiles() {
		// With 2 datasets that have a file and 5 attachments in all, this gives 7; a dataset
		// without a main file still adds its attachments.
		long result = countOfDatasetFiles() + countOfAttachmentFiles();

		return result;
	}

	public Datasets find(Dataset.Type type) {
		Datasets result = new Datasets();

		for ( Dataset dataset : datasets ) {
			if ( dataset.getType() == type ) {
				result.add(dataset);
			}
		}

		return result;
	}

	/**
	 * Returns the datasets that have at least one collaborator.
	 */
	public Datasets findWithCollaborator() {
		Datasets result = new Datasets();

		for ( Dataset dataset : datasets ) {
			if ( !dataset.collaborators().isEmpty() ) {
				result.add(dataset);
			}
		}

		return result;
	}

	@Override
	public Iterator<Dataset> iterator() {
		Iterator<Dataset> result = datasets.iterator();

		return result;
	}

	/**
	 * Returns 0 when the list is empty or every id is at most 0.
	 */
	public synchronized long lastId() {
		long result = 0;

		for ( Dataset dataset : datasets ) {
			if ( dataset.getId() > result ) {
				result = dataset.getId();
			}
		}

		return result;
	}

	public int size() {
		int result = this.datasets.size();

		return result;
	}

}
