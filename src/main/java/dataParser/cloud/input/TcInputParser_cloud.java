/*
 * Turns the parameter values that the inherited parser has gathered for one cloud test case into a
 * TcInput_cloud object. The constructor sets the separator and exit word. initializeParameters
 * registers every accepted key in hashMapParameters with a type tag and an empty value.
 * createObject walks that map, converts each non-empty value with the parser that matches its key,
 * and stores it through the matching setter. Its result is kept in tcRet, which getLastTC returns.
 * tcRet becomes null when any value fails to convert, so callers must check for null before using
 * the last test case.
 */
package dataParser.cloud.input;

import auxiliar.AuxFunctions;
import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import dataParser.TestCaseInput;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;

/** 
 *
 *	Gather a series of Parameter (set particular case) and stores them on a small data structure.
 */
public class TcInputParser_cloud extends ParserGeneric implements ITcInputParser_cloud
{
	/**
	 * Result of the most recent createObject call. It starts as an empty TcInput_cloud and is
	 * replaced by null when any parameter in the last parse failed.
	 */
	TcInput_cloud tcRet;
	
	// Dev flags
	private final boolean LOG_ENABLED = false;
	private final boolean AUTO_REPAIR = true;
	
	/**
	* Class constructor
	*/
	public TcInputParser_cloud()
	{
		super();
		// A non-null default means getLastTC returns an empty object, not null, if it is called
		// before any createObject run.
		tcRet = new TcInput_cloud();
		
		// These are fields inherited from ParserGeneric. Only the values are chosen here: key and
		// value are split on " = ", and the exit word is left empty.
		this.strSeparator = " = ";
		this.strExitWord = "";
	}
	
	/**
	 * Each entry is keyed by the parameter name and starts with an empty value. createObject reads
	 * the values back from this same map, so a key that is not registered here is never seen
	 * there. The type tag is stored only on the GenericParameter; createObject picks its converter
	 * by key, not by this tag.
	 */
	@Override
		protected void initializeParameters()
		{		
			this.hashMapParameters.put("vm.quantity", new GenericParameter("int", "vm.quantity", ""));
			this.hashMapParameters.put("vm.mips", new GenericParameter("int", "vm.mips", ""));
			this.hashMapParameters.put("vm.ram", new GenericParameter("int", "vm.ram", ""));
			this.hashMapParameters.put("vm.pes", new GenericParameter("int", "vm.pes", ""));
			this.hashMapParameters.put("vm.bw", new GenericParameter("int", "vm.bw", ""));
			this.hashMapParameters.put("vm.size", new GenericParameter("int", "vm.size", ""));
			this.hashMapParameters.put("vm.priority", new GenericParameter("int", "vm.priority", ""));
			this.hashMapParameters.put("vm.schedulingInterval", new GenericParameter("int", "vm.schedulingInterval", ""));
			this.hashMapParameters.put("vm.quantity", new GenericParameter("int", "vm.quantity", ""));
			this.hashMapParameters.put("vm.scheduler", new GenericParameter("string", "vm.scheduler", ""));
			
			this.hashMapParameters.put("cloud.model", new GenericParameter("string", "cloud.model", ""));
			this.hashMapParameters.put("cloud.description", new GenericParameter("string", "cloud.description", ""));
			this.hashMapParameters.put("cloud.scheduler", new GenericParameter("string", "cloud.scheduler", ""));
			this.hashMapParameters.put("cloud.users", new GenericParameter("string", "cloud.users", ""));
			
			this.hashMapParameters.put("user.trace", new GenericParameter("string", "user.trace", ""));
			
			this.hashMapParameters.put("host.quantity", new GenericParameter("int", "host.quantity", ""));
			this.hashMapParameters.put("host.ram", new GenericParameter("int", "host.ram", ""));
			this.hashMapParameters.put("host.ramspeed", new GenericParameter("int", "host.ramspeed", ""));
			this.hashMapParameters.put("host.bw", new GenericParameter("int", "host.bw", ""));
			this.hashMapParameters.put("host.sto", new GenericParameter("int", "host.sto", ""));
			this.hashMapParameters.put("host.mips", new GenericParameter("int", "host.mips", ""));
			this.hashMapParameters.put("host.pes", new GenericParameter("int", "host.pes", ""));
			
			this.hashMapParameters.put("sto.type", new GenericParameter("int", "sto.type", ""));
			this.hashMapParameters.put("sto.maxTransferRate", new GenericParameter("int", "sto.maxTransferRate", ""));
			this.hashMapParameters.put("sto.latency", new GenericParameter("int", "sto.latency", ""));
			
			this.hashMapParameters.put("work.path", new GenericParameter("string", "work.path", ""));
			this.hashMapParameters.put("work.name", new GenericParameter("string", "work.name", ""));
			this.hashMapParameters.put("work.volume", new GenericParameter("int", "work.volume", ""));
			this.hashMapParameters.put("work.numTraces", new GenericParameter("int", "work.numTraces", ""));
			
			this.hashMapParameters.put("workload.tasks.genrate", new GenericParameter("int", "workload.tasks.genrate", ""));
			this.hashMapParameters.put("workload.tasks.intercomm", new GenericParameter("int", "workload.tasks.intercomm", ""));
			this.hashMapParameters.put("workload.tasks.size", new GenericParameter("int", "workload.tasks.size", ""));
				
			this.hashMapParameters.put("net.bandwidth", new GenericParameter("string", "net.bandwidth", ""));
			this.hashMapParameters.put("network.bw.bw_C1C2", new GenericParameter("string", "network.bw.bw_C1C2", ""));
			this.hashMapParameters.put("network.bw.bw_C2C3", new GenericParameter("string", "network.bw.bw_C2C3", ""));
			this.hashMapParameters.put("network.bw.bw_C3H", new GenericParameter("string", "network.bw.bw_C3H", ""));
			this.hashMapParameters.put("net.latency", new GenericParameter("string", "net.latency", ""));
			this.hashMapParameters.put("network.latencies.ptime_C1C2", new GenericParameter("string", "network.latencies.ptime_C1C2", ""));
			this.hashMapParameters.put("network.latencies.ptime_C2C3", new GenericParameter("string", "network.latencies.ptime_C2C3", ""));
			this.hashMapParameters.put("network.latencies.ptime_C3H", new GenericParameter("string", "network.latencies.ptime_C3H", ""));
			
			this.hashMapParameters.put("net.switches", new GenericParameter("string", "net.switches", ""));
			this.hashMapParameters.put("network.switches.NCore", new GenericParameter("int", "network.switches.NCore", ""));
			this.hashMapParameters.put("network.switches.NAggr", new GenericParameter("int", "network.switches.NAggr", ""));
			this.hashMapParameters.put("network.switches.NAccess", new GenericParameter("int", "network.switches.NAccess", ""));
		}
	
	/**
	 * Builds a fresh TcInput_cloud on each call, so values from an earlier parse never leak into
	 * this one. strPath is used only to resolve a cloud model file that is not found at the given
	 * path. Each map entry is handled by at most one branch, which ends with continue. A key that
	 * matches no branch, or whose value is empty, is simply left at the TcInput_cloud default.
	 */
	@Override
		protected void createObject(String strPath)
		{
			TcInput_cloud oTcInput = new TcInput_cloud();
			Iterator it = this.hashMapParameters.entrySet().iterator();
			String strKey;
			String strValue;
			// Is set by any failed conversion and checked only after the loop. One bad value
			// therefore discards the whole object, even though every other key is still processed
			// and reported.
			boolean bError = false;
			
			while(it.hasNext())
			{
				Map.Entry pair = (Map.Entry)it.next();
				strKey = (String)pair.getKey();
				GenericParameter genValue = (GenericParameter)pair.getValue();
				
				genValue.getName(); 
				
				// The value is read inside the try below. A null value would fail at trim and be
				// handled like any other conversion error.
				strValue = genValue.getValue();
				try
				{
					// Trim output
					strValue = strValue.trim();
					// Only tabs are removed. Spaces inside the value survive, so "1 000" still
					// fails Integer.parseInt.
					strValue = strValue.replace("\t", "");
					
					// CloudLet model xml //
					if(strKey.equals("cloud.model") && !strValue.isEmpty())
					{
						// Forma simple
						File cloudModel = new File(strValue);
						// A relative value is resolved against the JVM working directory here. If
						// the file is found, only its path is stored and no XML document is loaded
						// in this branch.
						if(cloudModel.exists())
						{
							oTcInput.setCloudModelPath(strValue);
						}
						else
						{
							// The literal text "null" counts as "no model". The path stays unset
							// and the XML stays unloaded.
							if(!strValue.equals("null") && !strValue.isEmpty())
							{
								// Base directory of the test case file
								int nLastSeparator = strPath.lastIndexOf((int)'/');
								// With strPath "tests/tc1.txt" the base is "tests". A test case
								// path with no '/' falls back to ".", the current directory.
								String strBasePath = nLastSeparator == -1 ? "." : strPath.substring(0, nLastSeparator);
								
								// Extract filename
								String strFilePath;
								// The filename keeps its leading slash. For example,
								// "models/a.xml" yields "/a.xml", and a bare "a.xml" gets one
								// prepended, so the join on the next lines never doubles or drops
								// a separator.
								nLastSeparator = strValue.lastIndexOf((int)'/');
								if(nLastSeparator != -1)
									strFilePath = strValue.substring(nLastSeparator);
								else
									strFilePath = "/" + strValue;
								// With the example above, the result is "tests/cloudModels/a.xml".
								// The model is looked for in a cloudModels folder next to the test
								// case file.
								strValue =	strBasePath + "/" + "cloudModels" + strFilePath;
								cloudModel = new File(strValue);
								// The document is parsed only when this rebuilt path exists.
								// Otherwise the XML field stays at its default while the path
								// below is still recorded.
								if(cloudModel.exists())
								{
									Document xmlFile = AuxFunctions.openXmlFile(strValue);
									oTcInput.setCloudModelXml(xmlFile);
								}
								// The path is set even if the file does not exist
								oTcInput.setCloudModelPath(strValue);
							}
						}
						continue;
					}
					// Every branch from here on has the same shape: match the key, require a
					// non-empty value, convert, call the setter, continue. A malformed number
					// throws NumberFormatException, which is caught at the end of the loop.
					if(strKey.equals("vm.quantity") && !strValue.isEmpty())
					{
						int nVmQuantity = Integer.parseInt(strValue);
						oTcInput.setVMQuantity(nVmQuantity);
						continue;
					}
					if(strKey.equals("vm.mips") && !strValue.isEmpty())
					{
						int nVmMips = Integer.parseInt(strValue);
						oTcInput.setVmMips(nVmMips);
						continue;
					}
					if(strKey.equals("vm.pes") && !strValue.isEmpty())
					{
						int nVmPes = Integer.parseInt(strValue);
						oTcInput.setVmPes(nVmPes);
						continue;
					}
					if(strKey.equals("vm.ram") && !strValue.isEmpty())
					{
						int nVmRam = Integer.parseInt(strValue);
						oTcInput.setVmRam(nVmRam);
						continue;
					}
					if(strKey.equals("vm.bw") && !strValue.isEmpty())
					{
						int nVmBw = Integer.parseInt(strValue);
						oTcInput.setVmBw(nVmBw);
						continue;
					}
					if(strKey.equals("vm.size") && !strValue.isEmpty())
					{
						int nVmSize = Integer.parseInt(strValue);
						oTcInput.setVmSize(nVmSize);
						continue;
					}
					if(strKey.equals("vm.priority") && !strValue.isEmpty())
					{
						int nVmPrior = Integer.parseInt(strValue);
						oTcInput.setVmPrior(nVmPrior);
						continue;
					}
					if(strKey.equals("vm.schedulingInterval") && !strValue.isEmpty())
					{
						// The scheduling interval is parsed as a double, so fractional values such
						// as "0.5" are accepted here.
						double dVmInterval = Double.parseDouble(strValue);
						oTcInput.setVmInterval(dVmInterval);
						continue;
					}
					if(strKey.equals("vm.scheduler") && !strValue.isEmpty())
					{
						oTcInput.setVMScheduler(strValue);
						continue;
					}
					if(strKey.equals("user.trace") && !strValue.isEmpty())
					{
						oTcInput.setUserTrace(strValue);
						continue;
					}
					if(strKey.equals("cloud.description") && !strValue.isEmpty())
					{
						oTcInput.setCloudDescription(strValue);
						continue;
					}
					if(strKey.equals("cloud.scheduler") && !strValue.isEmpty())
					{
						oTcInput.setCloudScheduler(strValue);
						continue;
					}
					
					if(strKey.equals("host.quantity") && !strValue.isEmpty())
					{
						int nHostQuantity = Integer.parseInt(strValue);
						oTcInput.setHostQuantity(nHostQuantity);
						continue;
					}
					if(strKey.equals("host.ram") && !strValue.isEmpty())
					{
						// Host RAM, bandwidth, storage, trace count and the network.bw.* values
						// use Long.parseLong. They accept values above Integer.MAX_VALUE
						// (2147483647), which the int-parsed keys would reject.
						long lHostRam = Long.parseLong(strValue);
						oTcInput.setHostRam(lHostRam);
						continue;
					}
					
					if(strKey.equals("host.ramspeed") && !strValue.isEmpty())
					{
						int nHostRamSpeed = Integer.parseInt(strValue);
						oTcInput.setHostRamSpeed(nHostRamSpeed);
						continue;
					}
					
					if(strKey.equals("host.bw") && !strValue.isEmpty())
					{
						long lHostBw = Long.parseLong(strValue);
						oTcInput.setHostBw(lHostBw);
						continue;
					}
					if(strKey.equals("host.sto") && !strValue.isEmpty())
					{
						// One storage value feeds two setters: it becomes both the I/O capacity
						// and the host storage size.
						long lHostBw = Long.parseLong(strValue);
						oTcInput.setIOCapacity(lHostBw);
						oTcInput.setHostStorage(lHostBw);
						continue;
					}
					if(strKey.equals("host.mips") && !strValue.isEmpty())
					{
						int nHostMips = Integer.parseInt(strValue);
						oTcInput.setHostMips(nHostMips);
						continue;
					}
					if(strKey.equals("host.pes") && !strValue.isEmpty())
					{
						int nHostPes = Integer.parseInt(strValue);
						oTcInput.setHostPes(nHostPes);
						continue;
					}
					
					if(strKey.equals("work.path") && !strValue.isEmpty())
					{
						String strWorkloadPath = strValue;
						oTcInput.setWorkloadPath(strWorkloadPath);
						continue;
					}
					if(strKey.equals("work.name") && !strValue.isEmpty())
					{
						String strWorkloadName = strValue;
						oTcInput.setWorkloadName(strWorkloadName);
						continue;
					}
					if(strKey.equals("work.volume") && !strValue.isEmpty())
					{
						int nWorkVol = Integer.parseInt(strValue);
						oTcInput.setWorkVol(nWorkVol);
						continue;
					}
					if(strKey.equals("work.numTraces") && !strValue.isEmpty())
					{
						long lWorkNumTraces = Long.parseLong(strValue);
						oTcInput.setWorkNTraces(lWorkNumTraces);
						continue;
					}
					
					if(strKey.equals("net.bandwidth") && !strValue.isEmpty())
					{
						int nNetBandwidth = Integer.parseInt(strValue);
						oTcInput.setNetBandwidth(nNetBandwidth);
						continue;
					}
					if(strKey.equals("net.latency") && !strValue.isEmpty())
					{
						int nLatency = Integer.parseInt(strValue);
						oTcInput.setNetLatency(nLatency);
						continue;
					}
					
					if(strKey.equals("net.switches") && !strValue.isEmpty())
					{
						int nNetSwitches = Integer.parseInt(strValue);
						oTcInput.setNetSwitches(nNetSwitches);
						continue;
					}
					
					if(strKey.equals("sto.maxTransferRate") && !strValue.isEmpty())
					{
						int nMaxRate = Integer.parseInt(strValue);
						
						oTcInput.setIOMaxRate(nMaxRate);
						continue;
					}
					if(strKey.equals("sto.type") && !strValue.isEmpty())
					{
						// The storage type is stored as raw text without any conversion.
						oTcInput.setStoType(strValue);
						continue;
					}
					if(strKey.equals("sto.latency") && !strValue.isEmpty())
					{
						int nStoLatency = Integer.parseInt(strValue);
						
						oTcInput.setIOLatency(nStoLatency);
						continue;
					}
					
					if(strKey.equals("network.switches.NCore") && !strValue.isEmpty())
					{
						int nValue = Integer.parseInt(strValue);
						oTcInput.setNetSwitchesCore(nValue);
						continue;
					}
					if(strKey.equals("network.switches.NAggr") && !strValue.isEmpty())
					{
						int nValue = Integer.parseInt(strValue);
						oTcInput.setNetSwitchesAggregate(nValue);
						continue;
					}
					if(strKey.equals("network.switches.NAccess") && !strValue.isEmpty())
					{
						int nValue = Integer.parseInt(strValue);
						oTcInput.setNetSwitchesAccess(nValue);
						continue;
					}
					
					if(strKey.equals("network.latencies.ptime_C1C2") && !strValue.isEmpty())
					{
						// The three network.latencies.* values are parsed as floats, so decimal
						// times like "0.25" are accepted.
						float fValue = Float.parseFloat(strValue);
						
						oTcInput.setNetLatencyC1C2(fValue);
						continue;
					}
					if(strKey.equals("network.latencies.ptime_C2C3") && !strValue.isEmpty())
					{
						float fValue = Float.parseFloat(strValue);
						
						oTcInput.setNetLatencyC2C3(fValue);
						continue;
					}
					if(strKey.equals("network.latencies.ptime_C3H") && !strValue.isEmpty())
					{
						float fValue = Float.parseFloat(strValue);
						
						oTcInput.setNetLatencyC3H(fValue);
						continue;
					}
					
					if(strKey.equals("network.bw.bw_C1C2") && !strValue.isEmpty())
					{
						long lValue = Long.parseLong(strValue);
						oTcInput.setNetBandwidthC1C2(lValue);
						continue;
					}
					if(strKey.equals("network.bw.bw_C2C3") && !strValue.isEmpty())
					{
						long lValue = Long.parseLong(strValue);
						oTcInput.setNetBandwidthC2C3(lValue);
						continue;
					}
					if(strKey.equals("network.bw.bw_C3H") && !strValue.isEmpty())
					{
						long lValue = Long.parseLong(strValue);
						oTcInput.setNetBandwidthC3H(lValue);
						continue;
					}
					
					if(strKey.equals("workload.tasks.genrate") && !strValue.isEmpty())
					{
						int nValue = Integer.parseInt(strValue);
						oTcInput.setWorkloadGenrate(nValue);
						continue;
					}
					if(strKey.equals("workload.tasks.intercomm") && !strValue.isEmpty())
					{
						int nValue = Integer.parseInt(strValue);
						oTcInput.setWorkloadIntercomm(nValue);
						continue;
					}
					if(strKey.equals("workload.tasks.size") && !strValue.isEmpty())
					{
						int nValue = Integer.parseInt(strValue);
						oTcInput.setWorkloadSize(nValue);
						continue;
					}
					if(strKey.equals("cloud.users") && !strValue.isEmpty())
					{
						int nValue = Integer.parseInt(strValue);
						oTcInput.setCloudUsers(nValue);
						continue;
					}
					
				}
				catch(Exception e)
				{
					// The error is logged and the loop goes on, so a single run reports every bad
					// key, not only the first one.
					System.out.println("Error parsing value " + strKey +" on TC");
					e.printStackTrace();
					bError = true;
				}
			}
			// The object is published only if no conversion failed. Otherwise tcRet becomes null,
			// and the partly filled oTcInput is dropped.
			this.tcRet = bError ? null : oTcInput;
		}
	@Override
		public TestCaseInput getLastTC()
		{
			// Returns whatever the last createObject left: a filled object, null after a failed
			// parse, or the empty object from the constructor.
			return this.tcRet;
		}
}
