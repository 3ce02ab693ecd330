package zenvoVo.random;

import dataParser.cloud.input.TcInput_cloud;

import zenvoVo.FollowUpGenerator;

/**
 * Follow-ups for the relations of MRChecker_cloud, each variable moved up by a random factor:
 * 1 host MIPS, 2 hosts, 3 hosts with the MIPS scaled down to the same performance, 4 I/O transfer rate,
 * 5 network bandwidth, 6 RAM speed, 7 VMs, 8 workload traces
 */
public class FUGeneration_Random_cloudsim extends FollowUpGenerator 
{
	/**
	 * @return the value moved the way of the relations
	 */
	protected double move(double dValue)
	{
		// Every relation below goes through move, so overriding it turns them all around at once.
		return raise(dValue);
	}
	
	@Override
	protected boolean changeInput(TcInput_cloud tcInput, int nRelation)
	{
		boolean bRet = true;
		// The host count before any change, needed by relation 3.
		int nHosts = tcInput.getHostQuantity();
		
		switch (nRelation)
		{
			case 1:
				tcInput.setHostMips((int) move(tcInput.getHostMips()));
				break;
			case 2:
				// At least one host remains even when the cast truncates the moved value to 0.
				tcInput.setHostQuantity(Math.max(1, (int) move(nHosts)));
				break;
			case 3:
				tcInput.setHostQuantity(Math.max(1, (int) move(nHosts)));
				// Keeps the total MIPS: 2 hosts of 2500 moved to 3 give 2500 * 2 / 3 = 1666 each,
				// 4998 in all after truncation. Worked in double so the product cannot overflow
				// int.
				tcInput.setHostMips((int) ((double) tcInput.getHostMips() * nHosts / tcInput.getHostQuantity()));
				break;
			case 4:
				tcInput.setIOMaxRate((long) move(tcInput.getMaxIoTransferRate()));
				break;
			case 5:
				tcInput.setNetBandwidth((long) move(tcInput.getNetBandwidth()));
				break;
			case 6:
				tcInput.setHostRamSpeed((int) move(tcInput.getRamBandwidth()));
				break;
			case 7:
				tcInput.setVMQuantity((int) move(tcInput.getNumVMs()));
				break;
			case 8:
				tcInput.setWorkNTraces((long) move(tcInput.getWorkloadNumTraces()));
				break;
			default:
				// Any other relation number leaves the input unchanged.
				bRet = false;
				break;
		}
		
		return bRet;
	}
}
