/*
 * Command-line entry point that reads user specifications from an INI file, taken from the first
 * argument or a default path. It reads three list strings from the "default" section and parses
 * the VM and application lists. Those lists go to the user parser before it parses the user list,
 * and each parsed user is then printed.
 */
package main;

import auxiliar.IniFile;

import dataParser.cloud.input.users.AppParser;
import dataParser.cloud.input.users.Application;
import dataParser.cloud.input.users.CloudUser;
import dataParser.cloud.input.users.UserParser;
import dataParser.cloud.input.users.VirtualMachine;
import dataParser.cloud.input.users.VmParser;

import java.io.IOException;
import java.util.LinkedList;

public class UserParserMain {

	public static void main(String[] args) {
		String strFileName = "/localSpace/teacloud/userSpec.ini";
		if (args.length >= 1) {
			strFileName = args[0];
		}
		
		try {
			VmParser vmParser = new VmParser();
			UserParser userParser = new UserParser();
		    AppParser appParser = new AppParser();

	        IniFile ini = new IniFile(strFileName);
	        strFileName = "/localSpace/teacloud/userSpec.ini";
	        // Keys missing from the "default" section yield "none", which is passed on to the
	        // parsers unchanged.
	        String strAppList = ini.getString("default", "appList", "none");
	        String strVmList = ini.getString("default", "vmList", "none");
	        String strUserList = ini.getString("default", "userList", "none");
	        
	    	// Users are parsed only if both lists parse; the && skips the application list when
	    	// the VM list fails.
	    	if (vmParser.parseVmsList(strVmList) && appParser.parseAppList(strAppList)) {
	    		LinkedList<VirtualMachine> vmList = vmParser.getVmList();
	    		LinkedList<Application> appList = appParser.getAppList();
	    		
	    		// Set before parseUsersList, the only call here that follows them.
	    		userParser.setVmList(vmList);
	    		userParser.setAppList(appList);
	    		
	    		if (userParser.parseUsersList(strUserList)) {
	    			LinkedList<CloudUser> userList = userParser.getUserList(); 
	    			
	    			for (CloudUser userIndex : userList) {
	    				String strUser = userIndex.toString();
	    				System.out.println(strUser);
	    			}
	    		}
	    	}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
