/*
 * Lists the cloud simulators, each usable wherever platform information is expected.
 */
package dataParser.cloud;

import dataParser.IPlatformInfo;

public enum ECloudSimulator implements IPlatformInfo
{
	eSIMGRID,
	eCLOUDSIMSTORAGE,
	eCLOUDSIMPLUS,
	eDISSECT,
	eGREENCLOUD,
	eSIMCAN2CLOUD
}
