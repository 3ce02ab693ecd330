package dataParser.metadata;

import java.util.Comparator;

/**
 * Orders meta test cases by their test case id
 */
public class MetaTestCaseComparator implements Comparator<MetaTestCase> {

	@Override
	public int compare(MetaTestCase metaTc1, MetaTestCase metaTc2) {
		return Integer.compare(metaTc1.getTcId(), metaTc2.getTcId());
	}
}
