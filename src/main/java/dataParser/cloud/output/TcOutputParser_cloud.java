package dataParser.cloud.output;

import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import dataParser.TestCaseOutput;

/**
 * Parser of the simulator outputs, lines "Name: value [unit ...]" (CloudSim Storage).
 * A figure that the output lacks keeps its default value of -1.
 */
public class TcOutputParser_cloud extends ParserGeneric implements ITcOutputParser_cloud {

	protected static final String EXP_SIM_TIME = "Simulation time";
	protected static final String EXP_TOTAL_ENERGY = "Total energy consumption";
	protected static final String EXP_CPU_ENERGY = "CPU energy consumption";
	protected static final String EXP_STORAGE_ENERGY = "Storage energy consumption";

	TcOutput_cloud tcOutput;

	public TcOutputParser_cloud() {
		strSeparator = ":";
		tcOutput = new TcOutput_cloud();
	}

	@Override
	protected void initializeParameters() {
		for (String strName : new String[] { EXP_SIM_TIME, EXP_TOTAL_ENERGY, EXP_CPU_ENERGY, EXP_STORAGE_ENERGY }) {
			hashMapParameters.put(strName, new GenericParameter("double", strName, ""));
		}
	}

	@Override
	protected void createObject(String strPath) {
		TcOutput_cloud oTcOutput = new TcOutput_cloud();

		oTcOutput.setOutputPath(strPath);
		oTcOutput.setSimTime(readFigure(EXP_SIM_TIME));
		oTcOutput.setTotalEnergyCons(readFigure(EXP_TOTAL_ENERGY));
		oTcOutput.setCpuEnergyCons(readFigure(EXP_CPU_ENERGY));
		oTcOutput.setStorageEnergyCons(readFigure(EXP_STORAGE_ENERGY));

		tcOutput = oTcOutput;
	}

	/**
	 * @return the first token of the value read for the name, -1 when the output lacks it
	 */
	private double readFigure(String strName) {
		double dRet = -1.0;
		String strValue = hashMapParameters.get(strName).getValue().trim();

		if (!strValue.isEmpty()) {
			dRet = Double.parseDouble(strValue.split("\\s+")[0]);
		}

		return dRet;
	}

	@Override
	public TestCaseOutput getLastTC() {
		return tcOutput;
	}
}
