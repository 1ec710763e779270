package org.midelin.kiwa.kidarep;

/**
 * A collection of datasets, which may belong to other contributors too.
 */
public class Collection {

	private long id;

	private Datasets datasets;

	public Collection(long id) {
		this.id = id;
		this.datasets = new Datasets();
	}

	public boolean contains(Dataset dataset) {
		boolean result = datasets.contains(dataset);

		return result;
	}

	public long countOfDatasets() {
		long result = datasets.size();

		return result;
	}

	public Datasets datasets() {
		return datasets;
	}

	public long getId() {
		return id;
	}

}
