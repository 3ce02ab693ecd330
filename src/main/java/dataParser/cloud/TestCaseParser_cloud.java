/*
 * Maps a cloud simulator to a pair of file parsers and exposes them through the TestCaseParser
 * interface. Every listed simulator uses the same input parser type, while the output parser
 * varies; eSIMCAN2CLOUD reuses the SimGrid output parser. Each parse runs processSingleFile and
 * then reads back that parser's last test case.
 */
package dataParser.cloud;

import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.TestCaseParser;
import dataParser.cloud.input.ITcInputParser_cloud;
import dataParser.cloud.input.TcInputParser_cloud;
import dataParser.cloud.output.ITcOutputParser_cloud;
import dataParser.cloud.output.TcOutputParser_cloud;
import dataParser.cloud.output.TcOutputParser_cloud_GreenCloud;
import dataParser.cloud.output.TcOutputParser_cloud_cloudsimplus;
import dataParser.cloud.output.TcOutputParser_cloud_dissect;
import dataParser.cloud.output.TcOutputParser_cloud_simgrid;

public class TestCaseParser_cloud implements TestCaseParser {
	
	ITcInputParser_cloud	 tcInputParser;
	ITcOutputParser_cloud	 tcOutputParser;
	
	public TestCaseParser_cloud(ECloudSimulator eSim)
	{
		switch(eSim)
		{
			case eSIMGRID:
				tcInputParser	= new TcInputParser_cloud();
				tcOutputParser	= new TcOutputParser_cloud_simgrid();
				break;
				
			case eCLOUDSIMSTORAGE:
				tcInputParser	= new TcInputParser_cloud();
				tcOutputParser	= new TcOutputParser_cloud();
				break;

			case eCLOUDSIMPLUS:
				tcInputParser	= new TcInputParser_cloud();
				tcOutputParser	= new TcOutputParser_cloud_cloudsimplus();

			break;

			case eDISSECT:
				tcInputParser	= new TcInputParser_cloud();
				tcOutputParser	= new TcOutputParser_cloud_dissect();

			break;

			case eGREENCLOUD:
				tcInputParser	= new TcInputParser_cloud();
			tcOutputParser	= new TcOutputParser_cloud_GreenCloud();
		
			break;

			case eSIMCAN2CLOUD:
				tcInputParser	= new TcInputParser_cloud();
				tcOutputParser	= new TcOutputParser_cloud_simgrid();
				break;
			
			// Any other simulator leaves both parsers null, so the parse methods need one of the
			// simulators above.
			default:
				tcInputParser = null;
				tcOutputParser = null;
			break;
			
		}
	}

	/**
	 * Returns null when the file fails to process; otherwise returns the input parser's most
	 * recent test case.
	 */
	@Override
	public TestCaseInput	doParseInput(String strPath) 
	{
		TestCaseInput tcInput	= null;
		
		if(tcInputParser.processSingleFile(strPath))
		{
			tcInput = tcInputParser.getLastTC();
		}
		
		return tcInput;
	}

	@Override
	public TestCaseOutput	doParseOutput(String strPath) 
	{
		TestCaseOutput tcOutput = null;
		
		if(tcOutputParser.processSingleFile(strPath))
		{
			tcOutput = tcOutputParser.getLastTC();
		}
		
		return tcOutput;
	}

}
