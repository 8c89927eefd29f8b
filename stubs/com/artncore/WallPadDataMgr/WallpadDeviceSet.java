/*
 * Replacement for the wall pad's com.artncore.WallPadDataMgr.WallpadDeviceSet: the device settings
 * of the settings DB (see wallpaddbmgr).
 */
package com.artncore.WallPadDataMgr;

import android.content.Context;

public class WallpadDeviceSet extends wallpaddbmgr {
	
	public WallpadDeviceSet(Context context)
	{
		super(context);
	}
	
	public int Get_Energy_Devices_Info()
	{
		return Integer.parseInt(GetValue(DEVICE_SET, "EnergyDevicesInfo"));
	}
	
	public boolean Get_KakaoUse()
	{
		return "1".equals(GetValue(DEVICE_SET, "KakaoUse"));
	}
	
	/** The setting's name and value, or null when there is none. */
	public String[] GetSettingData(String strName)
	{
		String strValue = GetValue(DEVICE_SET, strName);
		return (strValue == null) ? null : new String[] { strName, strValue };
	}
	
	public int getResidentSafetyCheck()
	{
		return Integer.parseInt(GetValue(DEVICE_SET, "ResidentSafetyCheck"));
	}
}
