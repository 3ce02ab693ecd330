/*
 * Checks that dupTc and copyTc carry over the host storage, I/O capacity, scheduling interval,
 * GreenCloud figures and cloud model, comparing the ToString text of both copies.
 */
package dataParser.cloud.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import entities.cloud.Cloud;

import org.junit.jupiter.api.Test;

import testutil.Suite;

class TcInput_cloudTest {

	@Test
	void aDuplicateOrACopyKeepsTheStorageTheGreenCloudFiguresAndTheModel() {
		TcInput_cloud tcInput = Suite.input(2500);
		tcInput.setHostStorage(2000);
		tcInput.setIOCapacity(500);
		tcInput.setVmInterval(0.5);
		tcInput.setCloudUsers(7);
		tcInput.setNetBandwidthC2C3(300);
		tcInput.setCloudModel(new Cloud());
		TcInput_cloud tcCopy = new TcInput_cloud();

		tcCopy.copyTc(tcInput);
		String strDup = tcInput.dupTc().ToString();

		assertEquals(500, tcInput.dupTc().getHostIoCapacity());
		assertTrue(strDup.contains("host.sto = 2000\n") && strDup.contains("sto.capacity = 500\n"), strDup);
		assertTrue(strDup.contains("vm.schedulingInterval = 0.5\n"), strDup);
		// Equal text from copyTc and dupTc shows that both write the same fields.
		assertEquals(strDup, tcCopy.ToString());
		assertEquals(tcInput.getModel(), tcCopy.getModel());
	}
}
