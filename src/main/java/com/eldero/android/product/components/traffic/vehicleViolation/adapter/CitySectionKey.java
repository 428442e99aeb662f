package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

/**
 * One entry of the side index: a province label and its section number. Two keys are equal when
 * both parts are.
 */
class CitySectionKey {
	private String label;
	private int sectionIndex;

	CitySectionKey(String label, int sectionIndex) {
		this.label = label;
		this.sectionIndex = sectionIndex;
	}

	public String getLabel() {
		return label;
	}

	public int getSectionIndex() {
		return sectionIndex;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CitySectionKey)) {
			return false;
		}
		CitySectionKey other = (CitySectionKey) o;
		return sectionIndex == other.sectionIndex
				&& (label == null ? other.label == null : label.equals(other.label));
	}

	@Override
	public int hashCode() {
		return 31 * sectionIndex + (label == null ? 0 : label.hashCode());
	}
}
