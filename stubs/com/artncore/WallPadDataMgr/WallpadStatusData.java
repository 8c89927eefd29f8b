/*
 * Replacement for the wall pad's com.artncore.WallPadDataMgr.WallpadStatusData: the status values of
 * the settings DB (see wallpaddbmgr).
 */
package com.artncore.WallPadDataMgr;

import android.content.Context;
import android.util.Log;

public class WallpadStatusData extends wallpaddbmgr {
	
	private static final String TAG = "WallpadStatusData";
	
	public WallpadStatusData(Context context)
	{
		super(context);
	}
	
	public int GetAlarmStatus()
	{
		return Integer.parseInt(GetValue(STATUS_DATA, "AlarmStatus"));
	}
	
	public void SetAlarmStatus(int nStatus)
	{
		Log.d(TAG, "[SetAlarmStatus] " + nStatus);
		SetValue(STATUS_DATA, "AlarmStatus", String.valueOf(nStatus));
	}
	
	public String GetUserPW()
	{
		return GetValue(STATUS_DATA, "UserPW");
	}
	
	public void SetUserPW(String strPW)
	{
		SetValue(STATUS_DATA, "UserPW", strPW);
	}
	
	public String GetOutModeLinkDevice()
	{
		String strDevices = GetValue(STATUS_DATA, "OutModeLinkDevice");
		Log.d(TAG, "[GetOutModeLinkDevice] " + strDevices);
		return strDevices;
	}
	
	public String GetComeBackLinkDevice()
	{
		String strDevices = GetValue(STATUS_DATA, "ComeBackLinkDevice");
		Log.d(TAG, "[GetComeBackLinkDevice] " + strDevices);
		return strDevices;
	}
	
	public AddressSet getAddressMGR()
	{
		AddressSet address = new AddressSet();
		address.IPAddress	= GetValue(STATUS_DATA, "IPAddress");
		address.Dong		= GetValue(STATUS_DATA, "Dong");
		address.Ho			= GetValue(STATUS_DATA, "Ho");
		return address;
	}
}
