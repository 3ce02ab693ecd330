package auxiliar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public abstract class ParserGeneric extends ParserFeatures{
		protected String strSeparator;
		protected String strExitWord = "";
		protected HashMap<String, GenericParameter> hashMapParameters = new HashMap<String, GenericParameter>();
		protected LinkedList<GenericParameter> listSearchingAux = new LinkedList<GenericParameter>();
		protected boolean m_bExit = false;
		
		/**
		 * Initialize the list of parameters
		 */
		abstract protected void initializeParameters();
		
		/**
		 * Creates an object with the parameters already configured
		 * @param strPath
		 */
		abstract protected void createObject(String strPath);
		
		/**
		 * Process a single file and create an object 
		 * @param strPath
		 * @return success 
		 */
		public boolean processSingleFile(String strPath){
			boolean bRet = true;
			BufferedReader pBufferData = null;
			
			m_bExit = false;
			
			initializeParameters();
			
			try{
				strPath = strPath.trim();
				File f = new File(strPath);
				
				if(f.exists() == true){
					// Start to read the file
					pBufferData = new BufferedReader(new FileReader(strPath));
					
					// Loop for proccess the file until it is exhausted or the exit word is found
					String line;
					while((line = pBufferData.readLine()) != null && m_bExit == false){
						// Reads the fields and ignore others
						this.proccessLine(line);
					}
					
					// Runs whether or not the exit word was found, but not after a read error.
					createObject(strPath);
				}
				else{
					bRet = false;
				}
			
				f = null;
			}catch(IOException ex){
				bRet = false;
				System.err.printf("Error parsing the file: %s\n", strPath);
			}
			
			//Close the file
			if(pBufferData != null){
				try {
					pBufferData.close();
					pBufferData = null;
				} catch (IOException e) {
					bRet = false;
				}
			}
			
			return bRet;
		}
		
		/**
		 * Process the line setting the value of a known parameter if it is still empty
		 * @param strLine
		 */
		protected void proccessLine(String strLine) {
			
			// An empty separator would match at index 0 on every line, so it disables parsing.
			if(strSeparator.isEmpty()) return;
			
			int nKeyIndex = strLine.indexOf(strSeparator);
			// The exit word is checked first, so a line containing it stops parsing and its key is
			// not read.
			if(strExitWord.isEmpty() == false && strLine.indexOf(strExitWord) != -1){
				m_bExit = true;
			}
			else if(nKeyIndex != -1){
				// The key is the raw text before the first separator, untrimmed, so it must match
				// the map key exactly, including spaces.
				String strKey = strLine.substring(0, nKeyIndex);
				if(hashMapParameters.containsKey(strKey)){
					String strValue = strLine.substring(nKeyIndex + strSeparator.length());
					GenericParameter genParam = hashMapParameters.get(strKey);
					// Only a value that is non-null and empty gets filled, so the first line with
					// a key wins, later duplicates are ignored, and a parameter holding null is
					// never set.
					if((genParam.getValue() != null && genParam.getValue().isEmpty()) == true){
						genParam.setValue(strValue);
					}
				}
			}
		}
	
}
