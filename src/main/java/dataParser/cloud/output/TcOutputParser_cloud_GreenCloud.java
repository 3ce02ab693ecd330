/*
 * Turns the key/value results of a GreenCloud simulation run into a TcOutput_cloud. The
 * constructor sets ":" as the separator for the ParserGeneric base, and initializeParameters
 * registers the three result labels as keys. createObject then reads the values gathered under
 * those keys, strips their units and stores them as numbers. getLastTC returns whatever the latest
 * createObject call left behind.
 */
package dataParser.cloud.output;

import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import dataParser.TestCaseOutput;

import java.util.Iterator;
import java.util.Map;

public class TcOutputParser_cloud_GreenCloud extends ParserGeneric implements ITcOutputParser_cloud {
	
	TcOutput_cloud tcOutput;
	
	private final String EXP_TOTAL_POWER = "Total energy consumed (servers + switches)";
	private final String EXP_DC_LOAD = "DC load";
	private final String EXP_SWITCHES_POWER = "Energy consumed by switches";
	
	private final boolean LOG_ENABLED = false;
	
	
	public TcOutputParser_cloud_GreenCloud() {
		strSeparator = ":";
		tcOutput = new TcOutput_cloud();
	}


	@Override
	protected void initializeParameters() {
		hashMapParameters.put(EXP_TOTAL_POWER, 		new GenericParameter("int", EXP_TOTAL_POWER,""));
		hashMapParameters.put(EXP_DC_LOAD, 			new GenericParameter("int", EXP_TOTAL_POWER,""));
		hashMapParameters.put(EXP_SWITCHES_POWER, 	new GenericParameter("int", EXP_TOTAL_POWER,""));
	}

	
	@Override
	protected void createObject(String strPath) {
		TcOutput_cloud oTcOutput = new TcOutput_cloud();

		Iterator it;
		try {
			it = hashMapParameters.entrySet().iterator();
			while (it.hasNext()) {
				String strKey;
				String strValue;
				Map.Entry pair = (Map.Entry)it.next();

				strKey = (String)pair.getKey();
				GenericParameter genValue = (GenericParameter)pair.getValue();
				genValue.getName();
				strValue = genValue.getValue();
				// The " W*h" suffix is removed before parsing, so " 120.5 W*h" trims to "120.5
				// W*h" and becomes 120.5. An empty value is skipped and leaves the -1 default.
				if(strKey.equals(EXP_TOTAL_POWER) && !strValue.isEmpty()){
					strValue = strValue.trim();
					strValue = strValue.replace(" W*h", "");
					float fTotalPower = Float.parseFloat(strValue);
					oTcOutput.setTotalEnergyCons(fTotalPower);
				}
				else if(strKey.equals(EXP_DC_LOAD) && !strValue.isEmpty()){
					strValue = strValue.trim();
					// "45.2%" becomes 45.2. A space left before the sign is accepted because
					// Double.parseDouble ignores surrounding whitespace.
					strValue = strValue.replace("%", "");
					Double dValue = Double.parseDouble(strValue);
					oTcOutput.setDCLoad(dValue);
				}
				else if(strKey.equals(EXP_SWITCHES_POWER) && !strValue.isEmpty()){
					strValue = strValue.trim();
					String[] strValues = strValue.split(" ");
					// Tokens 0, 2 and 4 hold the core, aggregation and access values
					if(strValues != null && strValues.length >= 5){
						strValue = strValues[0];
						// Each token must be exactly its prefix followed by a number, such as
						// "Core(3.5". Anything else after the number makes parsing throw.
						strValue = strValue.replace("Core(", "");
						Double dValue = Double.parseDouble(strValue);
						oTcOutput.setCoreSwitchesConsumption(dValue);
						
						strValue = strValues[2];
						strValue = strValue.replace("Aggregation(", "");
						dValue = Double.parseDouble(strValue);
						oTcOutput.setAggregationSwitchesConsumption(dValue);
						
						strValue = strValues[4];
						strValue = strValue.replace("Access(", "");
						dValue = Double.parseDouble(strValue);
						oTcOutput.setAccessSwitchesConsumption(dValue);

					}
				}
			}
			// The result is swapped in only after every key has parsed. Any exception sets it to
			// null instead, so one bad value discards the whole run.
			tcOutput = oTcOutput;

		} catch (Exception e) {
			tcOutput = null;
		}
	}


	@Override
	public TestCaseOutput getLastTC() {
		return tcOutput;
	}

}
