package dataParser.cloud.input.users;

import auxiliar.IniFile;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Loads users from an ini file whose "default" section names the VM, application and user list
 * files, and keeps the result in userList.
 */
public class UserParserLoader {
	boolean bPrint = false;
	LinkedList<CloudUser> userList;
	
	public LinkedList<CloudUser> getUserList(){
		return userList;
	}
	
	/**
	 * Returns true only when at least one user is parsed. A failed stage or an IOException returns
	 * false, and userList is replaced only once parseUsersList succeeds.
	 */
	public boolean parseUsersTrace(String strFileName) {
		boolean bRet = false; 
		try {
			VmParser vmParser = new VmParser();
			UserParser userParser = new UserParser();
			AppParser appParser = new AppParser();
			
			IniFile ini = new IniFile(strFileName);
			strFileName = "/localSpace/teacloud/userSpec.ini";
			
			// Get application infor file name
			String strAppList = ini.getString("default", "appList","none");
			
			// Get VM infor file name
			String strVmList = ini.getString("default", "vmList","none");
			
			// Get users infor file name
			String strUserList = ini.getString("default", "userList","none");

			// Get VM list
			if(!vmParser.parseVmsList(strVmList))
				return false;
					
			// Get APP list			
			if(!appParser.parseAppList(strAppList))
				return false;
			
			// Extract VM list information of users
			LinkedList<VirtualMachine> vmList = vmParser.getVmList();
			
			// Extract application list information of users
			LinkedList<Application> appList = appParser.getAppList();
			
			// VMs and applications are parsed and handed over first, so the user parser has both
			// lists when it reads the users.
			userParser.setVmList(vmList);
			userParser.setAppList(appList);
			
			// Parse users
			if(!userParser.parseUsersList(strUserList))
				return false;

			// Get User system
			userList = userParser.getUserList();

			if(this.userList != null && this.userList.size() > 0){
				bRet = true;
			}
			
			if(bPrint){
				for (CloudUser userIndex: userList) {
					String strUser = userIndex.toString();
					System.out.println(strUser);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bRet;
	}
}
