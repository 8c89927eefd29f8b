/*
 * Sends an iMAP "mode_changed" request through the base client and passes the reply on to a
 * RetProci callback. The constructor reads the wallpad's IP, dong and ho from the status database
 * and builds them into a fixed XML header. DoWork points the client at the configured server and
 * sends one of three mode strings. The inherited ProcComplite and ProcError hooks turn the parsed
 * reply into ProcSuccess or ProcError. SetRetCtr must be called before a reply arrives; otherwise
 * the outcome is silently dropped.
 */
package kr.co.evnoto.wallpadoutmoderun.imap;

import android.content.Context;

import com.artncore.WallPadDataMgr.WallpadStatusData;
import com.artncore.WallPadDataMgr.wallpaddbmgr;
import com.artncore.wallpadimap.RetProci;
import com.artncore.wallpadimap.WallPadiMAPClient;

public class iMAPOutmoderun extends WallPadiMAPClient 
{
	RetProci Proc 	= null;
	String	 myIP 	= "NONE";
	String	 myDong = "NONE";
	String	 myHo 	= "NONE";
	WallpadStatusData DBMGR = null;
	
	String ServerIP	= "10.0.1.1";
	
	int		 SvrPort = 10000; 

	String 	 XMLHeader;
	
	final WallpadStatusData wallpadStatusData;
	
	Context ctx;

	public iMAPOutmoderun(Context context) 
	{
		wallpadStatusData	= new WallpadStatusData(context);
		
		DBMGR				= new WallpadStatusData(context);
		
		// The address set is fetched before both database handles are closed.
		wallpaddbmgr.AddressSet addrmgr = DBMGR.getAddressMGR();
		DBMGR.closeDB();
		wallpadStatusData.closeDB();
		
		myIP	= addrmgr.IPAddress; 
		myDong	= addrmgr.Dong;
		myHo	= addrmgr.Ho;
			
		SetSocketWaitCount(2000);
		// Built once here, so later address changes never reach the header; the sender attribute
		// joins Dong and Ho, each followed by an escaped character.
		XMLHeader = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n" +
					"<imap ver = \"1.0\" address = \"" + myIP + "\" sender = \"" + myDong + 
					"\uB3D9 " + myHo +
					"\uD638\">\r\n";
		
		ctx = context;
	}
	
	/**
	 * DoWork's mode indexes this array (0 normal, 1 occupied, 2 unoccupied); each value already
	 * contains its quotes, so it is inserted as written.
	 */
	String[] new_mode = new String[]{"\"normal\"" , "\"occupied\"" , "\"unoccupied\""};
	private String GetXMLMode_Change(String MODE)
	{
		String QUERY  = XMLHeader;
			   QUERY += "<service type = \"request\" name= \"mode_changed\">\r\n";
			   QUERY += "<new_mode>" + MODE + "</new_mode>\r\n";
			   QUERY += "</service>\r\n";
			   QUERY += "</imap>";
		return QUERY;
	}

	public void SetServerIPcfg(String ip , int port)
	{
		ServerIP	= ip;
		SvrPort 	= port;
	}
	
	public void SetRetCtr(RetProci obj)
	{
		Proc = obj;
	}
	
	@Override
	protected void ProcComplite() 
	{
		// Success needs result ok, name mode_changed and type reply together; an ok reply with
		// another name or type, or a result that is neither ok nor fail, fires no callback, and a
		// missing result fires ProcError.
		if(Proc != null){
			SetItem("service");
			String result = GetAttributeVal(0, "result");
			if(result != null){
				if(result.equalsIgnoreCase("ok") == true){
					String name = GetAttributeVal(0, "name");
					String type = GetAttributeVal(0, "type");

					if(name != null && name.equalsIgnoreCase("mode_changed") == true)
						if(type != null && type.equalsIgnoreCase("reply") == true)
						{
							Proc.ProcSuccess();
		           		}
				}
				else if(result.equalsIgnoreCase("fail") == true){
					Proc.ProcError();
				}
			}
			else{
				Proc.ProcError();
			}
		}
	}
	
	@Override
	protected void ProcError() 
	{
		if(Proc != null)
			Proc.ProcError();
	}
	

	public void DoWork(int mode)
	{
		// The server address is applied on every call, so a SetServerIPcfg change takes effect on
		// the next DoWork; a mode outside 0 to 2 sends nothing and fires no callback.
		SetServerIPConfig(ServerIP , SvrPort);
		
		if(mode >= 0 && mode <= 2)
			SendXMLDoc(GetXMLMode_Change(new_mode[mode]), true);
	}
}
