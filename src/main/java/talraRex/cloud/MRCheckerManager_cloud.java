package talraRex.cloud;

import dataParser.cloud.ECloudSimulator;

import talraRex.MRCheckerManager;

/**
 * This class manages all the checking procedures for cloud platform
 *
 */
public class MRCheckerManager_cloud extends MRCheckerManager {

	/**
	 * Uses the same generic checker as the default case below.
	 */
	public MRCheckerManager_cloud() {
		this.relationChecker= new MRChecker_cloud();
		
	}

	/**
	 * This specific constructor can be invoked for checking procedure for each cloud simulator
	 * 
	 * 
	 * @param platformInfo The cloud simulator; eGREENCLOUD gets its own checker, all others the generic one
	 */
	public MRCheckerManager_cloud(ECloudSimulator platformInfo) throws Exception{

		// A null platformInfo throws NullPointerException here; only eGREENCLOUD gets its own
		// checker, while eDISSECT and every other value share the generic one.
		switch (platformInfo) {
		case eDISSECT:
			this.relationChecker= new MRChecker_cloud();
			break;
		case eGREENCLOUD:
			this.relationChecker= new MRChecker_cloud_greenCloud();
			break;
		default:
			this.relationChecker= new MRChecker_cloud();
		}
	}

}
