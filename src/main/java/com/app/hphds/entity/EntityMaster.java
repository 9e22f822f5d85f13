/*
 * Holds master records as mutable beans whose fields are all Strings: crops, districts, blocks,
 * panchayats, tehsils, villages and clusters, each an inner class of EntityMaster with plain
 * getters and setters and no logic. Records refer to one another only through code strings such as
 * DISTRICTCODE, TEHSILCODE, BLOCKCODE, PANCHAYATCODE and Block_Id, and nothing here checks that
 * those codes match an existing record. Every class also implements Iface's six id, name and
 * description accessors, but only Crop and Tehsil keep a value behind getId, and every getName and
 * getDescription returns null. Because the record classes are non-static, an EntityMaster instance
 * must exist before any of them can be created.
 */
package com.app.hphds.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java serialization computes one from the class structure,
 * so adding, removing or renaming a field makes previously serialized instances unreadable; the
 * annotation only hides the warning about this.
 */
@SuppressWarnings("serial")
public class EntityMaster implements Iface, Serializable{

	/**
	 * Returns null unconditionally and setId below discards its argument, so an EntityMaster read
	 * through Iface never yields an id, name or description.
	 */
	@Override
	public String getId() {
		return null;
	}

	@Override
	public void setId(String id) {
		
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public void setName(String name) {

	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public void setDescription(String description) {
		
	}

	@SuppressWarnings("serial")
	public class Crop implements Iface, Serializable
	{
		/**
		 * Desease_Visibility, Is_For_SIPM, Is_Temprate and Is_Subtropical are kept as the raw
		 * strings callers pass; nothing converts them to booleans, so callers must compare the
		 * text themselves, and each stays null until set.
		 */
		private String Desease_Visibility;
		
		private String Is_For_SIPM;
		private String Is_Temprate;
		
		private String Id;//Crop id
		/**
		 * Crop is one of only two record classes whose interface getId returns a stored value; for
		 * District, Block, Panchayat, Village and Cluster it returns null.
		 */
		@Override
		public String getId() {
			return Id;
		}
		@Override
		public void setId(String id) {
			this.Id = id;
		}
		/**
		 * Returns null even after setPlant_Kind_Name or setPland_Kind_Name_English has been
		 * called; code that needs a crop's name must use those getters, not the interface.
		 */
		@Override
		public String getName() {
			return null;
		}
		@Override
		public void setName(String name) {
		}
		@Override
		public String getDescription() {
			return null;
		}
		@Override
		public void setDescription(String description) {
		}
		
		/**
		 * Plant_Kind_Name and Pland_Kind_Name_English are independent fields, so setting one never
		 * fills the other.
		 */
		private String Plant_Kind_Name;//Crop Hindi name
		private String Active;	
		
		public String getPlant_Kind_Name() {
			return Plant_Kind_Name;
		}
		public void setPlant_Kind_Name(String plant_Kind_Name) {
			Plant_Kind_Name = plant_Kind_Name;
		}
		public String getActive() {
			return Active;
		}
		public void setActive(String active) {
			Active = active;
		}
		
		private String Pland_Kind_Name_English;
		private String Is_Subtropical;
		public String getPland_Kind_Name_English() {
			return Pland_Kind_Name_English;
		}
		public void setPland_Kind_Name_English(String pland_Kind_Name_English) {
			Pland_Kind_Name_English = pland_Kind_Name_English;
		}
		public String getIs_Subtropical() {
			return Is_Subtropical;
		}
		public void setIs_Subtropical(String is_Subtropical) {
			Is_Subtropical = is_Subtropical;
		}
		
		public String getDesease_Visibility() {
			return Desease_Visibility;
		}
		public void setDesease_Visibility(String desease_Visibility) {
			Desease_Visibility = desease_Visibility;
		}
		
		public String getIs_For_SIPM() {
			return Is_For_SIPM;
		}
		public void setIs_For_SIPM(String is_For_SIPM) {
			Is_For_SIPM = is_For_SIPM;
		}
		
		public String getIs_Temprate() {
			return Is_Temprate;
		}
		public void setIs_Temprate(String is_Temprate) {
			Is_Temprate = is_Temprate;
		}

		/**
		 * Season and SeasonTypeName are stored separately; setting SeasonTypeName leaves Season
		 * unchanged and vice versa.
		 */
		private String Season;
		public String getSeason() {
			return Season;
		}
		public void setSeason(String season) {
			Season = season;
		}
	
		private String SeasonTypeName;
		public String getSeasonTypeName() {
			return SeasonTypeName;
		}
		public void setSeasonTypeName(String seasonTypeName) {
			SeasonTypeName = seasonTypeName;
		}
		
	}
	
	/**
	 * Like Crop, District is a non-static inner class that needs an enclosing EntityMaster to
	 * construct and serializes it along with itself.
	 */
	public class District implements Iface, Serializable
	{
		private String ID;//District id
		private String COUNTRY_ID;
		private String STATE_ID;
		/**
		 * DISTRICT_CODE is held separately from ID, and nothing here ties either one to the
		 * DISTRICTCODE strings stored in Block, Panchayat, Tehsil or Village.
		 */
		private String DISTRICT_CODE;
		private String DISTRICT_NAME;//English
		private String DISTRICT_NAME_HINDI;
		private String DISPLAY_TEXT;
		/**
		 * IS_HQ and ACTIVE are free-form strings with no parsing or defaults; an unset flag reads
		 * as null, not as false.
		 */
		private String IS_HQ;
		private String NIC_CODE;
		private String CENSUS_DISTRICTID;
		private String PFMS_CODE;
		private String ACTIVE;
		private String SHORT_CODE;
		private String REVENUE_DISTRICT_CODE;
		private String RGI_CODE;
		private String N_Corp_Id;
		
		/**
		 * getID reads the ID field, while the interface's getId further down always returns null;
		 * the two names differ only in letter case, so calling the wrong one silently yields null.
		 */
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getCOUNTRY_ID() {
			return COUNTRY_ID;
		}
		public void setCOUNTRY_ID(String cOUNTRY_ID) {
			COUNTRY_ID = cOUNTRY_ID;
		}
		public String getSTATE_ID() {
			return STATE_ID;
		}
		public void setSTATE_ID(String sTATE_ID) {
			STATE_ID = sTATE_ID;
		}
		public String getDISTRICT_CODE() {
			return DISTRICT_CODE;
		}
		public void setDISTRICT_CODE(String dISTRICT_CODE) {
			DISTRICT_CODE = dISTRICT_CODE;
		}
		public String getDISTRICT_NAME() {
			return DISTRICT_NAME;
		}
		public void setDISTRICT_NAME(String dISTRICT_NAME) {
			DISTRICT_NAME = dISTRICT_NAME;
		}
		public String getDISTRICT_NAME_HINDI() {
			return DISTRICT_NAME_HINDI;
		}
		public void setDISTRICT_NAME_HINDI(String dISTRICT_NAME_HINDI) {
			DISTRICT_NAME_HINDI = dISTRICT_NAME_HINDI;
		}
		public String getDISPLAY_TEXT() {
			return DISPLAY_TEXT;
		}
		public void setDISPLAY_TEXT(String dISPLAY_TEXT) {
			DISPLAY_TEXT = dISPLAY_TEXT;
		}
		public String getIS_HQ() {
			return IS_HQ;
		}
		public void setIS_HQ(String iS_HQ) {
			IS_HQ = iS_HQ;
		}
		public String getNIC_CODE() {
			return NIC_CODE;
		}
		public void setNIC_CODE(String nIC_CODE) {
			NIC_CODE = nIC_CODE;
		}
		public String getCENSUS_DISTRICTID() {
			return CENSUS_DISTRICTID;
		}
		public void setCENSUS_DISTRICTID(String cENSUS_DISTRICTID) {
			CENSUS_DISTRICTID = cENSUS_DISTRICTID;
		}
		public String getPFMS_CODE() {
			return PFMS_CODE;
		}
		public void setPFMS_CODE(String pFMS_CODE) {
			PFMS_CODE = pFMS_CODE;
		}
		public String getACTIVE() {
			return ACTIVE;
		}
		public void setACTIVE(String aCTIVE) {
			ACTIVE = aCTIVE;
		}
		public String getSHORT_CODE() {
			return SHORT_CODE;
		}
		public void setSHORT_CODE(String sHORT_CODE) {
			SHORT_CODE = sHORT_CODE;
		}
		public String getREVENUE_DISTRICT_CODE() {
			return REVENUE_DISTRICT_CODE;
		}
		public void setREVENUE_DISTRICT_CODE(String rEVENUE_DISTRICT_CODE) {
			REVENUE_DISTRICT_CODE = rEVENUE_DISTRICT_CODE;
		}
		public String getRGI_CODE() {
			return RGI_CODE;
		}
		public void setRGI_CODE(String rGI_CODE) {
			RGI_CODE = rGI_CODE;
		}
		public String getN_Corp_Id() {
			return N_Corp_Id;
		}
		public void setN_Corp_Id(String n_Corp_Id) {
			N_Corp_Id = n_Corp_Id;
		}
		/**
		 * Ignores ID and returns null, and setId discards its argument, so a district id assigned
		 * through Iface is lost; use setID to store it.
		 */
		@Override
		public String getId() {
			return null;
		}
		@Override
		public void setId(String id) {
		}
		@Override
		public String getName() {
			return null;
		}
		@Override
		public void setName(String name) {
		}
		@Override
		public String getDescription() {
			return null;
		}
		@Override
		public void setDescription(String description) {
		}
		
		
	}
	
	/**
	 * Block records sit under a district through DISTRICTCODE and carry two tehsil code fields.
	 * Its id lives only in ID, reached through getID.
	 */
	public class Block implements Iface, Serializable
	{
		private String ID;//Block id
		private String NAME;//Block name - English
		/**
		 * TEHSIL_CODE and TEHSILCODE are two separate fields with separate accessors, so writing
		 * one leaves the other unchanged; callers must agree on which one they fill.
		 */
		private String TEHSIL_CODE;
		private String TEHSILCODE;
		private String DISTRICTCODE;
		private String DISPLAY_TEXT;
		private String NAME_IN_HINDI;
		/**
		 * CENCUSONE, STATCENCUS and CENSUS_BLOCKID are plain strings copied in and out without any
		 * format check.
		 */
		private String CENCUSONE;
		private String STATCENCUS;
		private String CENSUS_BLOCKID;
		private String N_Corp_Id;
		private String Active;
		
		
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String nAME) {
			NAME = nAME;
		}
		public String getSTATCENCUS() {
			return STATCENCUS;
		}
		public void setSTATCENCUS(String sTATCENCUS) {
			STATCENCUS = sTATCENCUS;
		}
		public String getCENSUS_BLOCKID() {
			return CENSUS_BLOCKID;
		}
		public void setCENSUS_BLOCKID(String cENSUS_BLOCKID) {
			CENSUS_BLOCKID = cENSUS_BLOCKID;
		}
		public String getDISTRICTCODE() {
			return DISTRICTCODE;
		}
		public void setDISTRICTCODE(String dISTRICTCODE) {
			DISTRICTCODE = dISTRICTCODE;
		}
		public String getTEHSILCODE() {
			return TEHSILCODE;
		}
		public void setTEHSILCODE(String tEHSILCODE) {
			TEHSILCODE = tEHSILCODE;
		}
		public String getCENCUSONE() {
			return CENCUSONE;
		}
		public void setCENCUSONE(String cENCUSONE) {
			CENCUSONE = cENCUSONE;
		}
		public String getTEHSIL_CODE() {
			return TEHSIL_CODE;
		}
		public void setTEHSIL_CODE(String tEHSIL_CODE) {
			TEHSIL_CODE = tEHSIL_CODE;
		}
		public String getNAME_IN_HINDI() {
			return NAME_IN_HINDI;
		}
		public void setNAME_IN_HINDI(String nAME_IN_HINDI) {
			NAME_IN_HINDI = nAME_IN_HINDI;
		}
		public String getDISPLAY_TEXT() {
			return DISPLAY_TEXT;
		}
		public void setDISPLAY_TEXT(String dISPLAY_TEXT) {
			DISPLAY_TEXT = dISPLAY_TEXT;
		}
		public String getN_Corp_Id() {
			return N_Corp_Id;
		}
		public void setN_Corp_Id(String n_Corp_Id) {
			N_Corp_Id = n_Corp_Id;
		}
		public String getActive() {
			return Active;
		}
		public void setActive(String active) {
			Active = active;
		}
		
		
		/**
		 * Returns null and setId drops its argument, so the block id set through Iface never
		 * reaches ID.
		 */
		@Override
		public String getId() {
			return null;
		}
		@Override
		public void setId(String id) {
		}
		@Override
		public String getName() {
			return null;
		}
		@Override
		public void setName(String name) {
		}
		@Override
		public String getDescription() {
			return null;
		}
		@Override
		public void setDescription(String description) {
		}	
		
		
	}
	
	/**
	 * Panchayat carries its parent codes (DISTRICTCODE, TEHSILCODE, BLOCKCODE) as strings rather
	 * than object references, so a panchayat can be built before or without its block.
	 */
	public class Panchayat implements Iface, Serializable
	{
		private String ID;//Panchayat code
		private String NAME;//Panchayat name
		private String BLOCKCODE;//Block id
		private String N_Corp_Id;
		private String DISTRICTCODE;
		/**
		 * Name_English is kept apart from NAME; setting one never changes the other.
		 */
		private String Name_English;
		private String TEHSILCODE;
		
		private String ACTIVE;
		private String CENSUS_PANCHAYATID;
		private String CENCUSONE;
		private String STATECENCUS;
		
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String nAME) {
			NAME = nAME;
		}
		
		public String getCENSUS_PANCHAYATID() {
			return CENSUS_PANCHAYATID;
		}
		public void setCENSUS_PANCHAYATID(String cENSUS_PANCHAYATID) {
			CENSUS_PANCHAYATID = cENSUS_PANCHAYATID;
		}
		public String getSTATECENCUS() {
			return STATECENCUS;
		}
		public void setSTATECENCUS(String sTATECENCUS) {
			STATECENCUS = sTATECENCUS;
		}
		public String getDISTRICTCODE() {
			return DISTRICTCODE;
		}
		public void setDISTRICTCODE(String dISTRICTCODE) {
			DISTRICTCODE = dISTRICTCODE;
		}
		public String getTEHSILCODE() {
			return TEHSILCODE;
		}
		public void setTEHSILCODE(String tEHSILCODE) {
			TEHSILCODE = tEHSILCODE;
		}
		public String getBLOCKCODE() {
			return BLOCKCODE;
		}
		public void setBLOCKCODE(String bLOCKCODE) {
			BLOCKCODE = bLOCKCODE;
		}
		public String getCENCUSONE() {
			return CENCUSONE;
		}
		public void setCENCUSONE(String cENCUSONE) {
			CENCUSONE = cENCUSONE;
		}
		
		public String getN_Corp_Id() {
			return N_Corp_Id;
		}
		public void setN_Corp_Id(String n_Corp_Id) {
			N_Corp_Id = n_Corp_Id;
		}
		public String getACTIVE() {
			return ACTIVE;
		}
		public void setACTIVE(String aCTIVE) {
			ACTIVE = aCTIVE;
		}
		public String getName_English() {
			return Name_English;
		}
		public void setName_English(String name_English) {
			Name_English = name_English;
		}
		/**
		 * Returns null even when ID has been set; getID is the accessor that returns the panchayat
		 * code.
		 */
		@Override
		public String getId() {
			return null;
		}
		@Override
		public void setId(String id) {
		}
		/**
		 * Returns null regardless of NAME or Name_English, so code that lists names through Iface
		 * shows nothing for a panchayat.
		 */
		@Override
		public String getName() {
			return null;
		}
		@Override
		public void setName(String name) {
			
		}
		@Override
		public String getDescription() {
			return null;
		}
		@Override
		public void setDescription(String description) {
			
		}
		
		
		
	}
	
	/**
	 * Tehsil stores its id in Id through the interface accessors and has no getID method, unlike
	 * District, Block, Panchayat and Village, so code moving between these classes must switch
	 * accessor names.
	 */
	public class Tehsil implements Iface, Serializable
	{
		private String Id;//Tehsil id
		private String NAME;
		private String CENSUS_TEHSILID;
		/**
		 * TEHSILCODE, TEHSIL_CODE, CODE and REVENUE_TEHSIL_CODE are four independent fields; none
		 * is derived from another, and each stays null until its own setter runs.
		 */
		private String TEHSILCODE;
		private String STATECENCUS;
		private String DISTRICTCENCUS;
		private String CENCUSONE;
		private String CODE;
		private String DISTRICTCODE;
		private String TEHSIL_CODE;
		private String TEHSIL_NAME_HINDI;
		private String DISPLAY_TEXT;
		private String REVENUE_TEHSIL_NAME;
		private String REVENUE_TEHSIL_CODE;
		private String Active;
		private String N_Corp_Id;
		/**
		 * Cencus_Blockid holds a block census id on the tehsil record as a plain string, with no
		 * check against any Block's CENSUS_BLOCKID.
		 */
		private String Cencus_Blockid;
		
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String nAME) {
			NAME = nAME;
		}
		public String getCENSUS_TEHSILID() {
			return CENSUS_TEHSILID;
		}
		public void setCENSUS_TEHSILID(String cENSUS_TEHSILID) {
			CENSUS_TEHSILID = cENSUS_TEHSILID;
		}
		public String getTEHSILCODE() {
			return TEHSILCODE;
		}
		public void setTEHSILCODE(String tEHSILCODE) {
			TEHSILCODE = tEHSILCODE;
		}
		public String getSTATECENCUS() {
			return STATECENCUS;
		}
		public void setSTATECENCUS(String sTATECENCUS) {
			STATECENCUS = sTATECENCUS;
		}
		public String getDISTRICTCENCUS() {
			return DISTRICTCENCUS;
		}
		public void setDISTRICTCENCUS(String dISTRICTCENCUS) {
			DISTRICTCENCUS = dISTRICTCENCUS;
		}
		public String getCENCUSONE() {
			return CENCUSONE;
		}
		public void setCENCUSONE(String cENCUSONE) {
			CENCUSONE = cENCUSONE;
		}
		public String getCODE() {
			return CODE;
		}
		public void setCODE(String cODE) {
			CODE = cODE;
		}
		public String getDISTRICTCODE() {
			return DISTRICTCODE;
		}
		public void setDISTRICTCODE(String dISTRICTCODE) {
			DISTRICTCODE = dISTRICTCODE;
		}
		public String getTEHSIL_CODE() {
			return TEHSIL_CODE;
		}
		public void setTEHSIL_CODE(String tEHSIL_CODE) {
			TEHSIL_CODE = tEHSIL_CODE;
		}
		public String getTEHSIL_NAME_HINDI() {
			return TEHSIL_NAME_HINDI;
		}
		public void setTEHSIL_NAME_HINDI(String tEHSIL_NAME_HINDI) {
			TEHSIL_NAME_HINDI = tEHSIL_NAME_HINDI;
		}
		public String getDISPLAY_TEXT() {
			return DISPLAY_TEXT;
		}
		public void setDISPLAY_TEXT(String dISPLAY_TEXT) {
			DISPLAY_TEXT = dISPLAY_TEXT;
		}
		public String getREVENUE_TEHSIL_NAME() {
			return REVENUE_TEHSIL_NAME;
		}
		public void setREVENUE_TEHSIL_NAME(String rEVENUE_TEHSIL_NAME) {
			REVENUE_TEHSIL_NAME = rEVENUE_TEHSIL_NAME;
		}
		public String getREVENUE_TEHSIL_CODE() {
			return REVENUE_TEHSIL_CODE;
		}
		public void setREVENUE_TEHSIL_CODE(String rEVENUE_TEHSIL_CODE) {
			REVENUE_TEHSIL_CODE = rEVENUE_TEHSIL_CODE;
		}
		public String getActive() {
			return Active;
		}
		public void setActive(String active) {
			Active = active;
		}
		public String getN_Corp_Id() {
			return N_Corp_Id;
		}
		public void setN_Corp_Id(String n_Corp_Id) {
			N_Corp_Id = n_Corp_Id;
		}
		public String getCencus_Blockid() {
			return Cencus_Blockid;
		}
		public void setCencus_Blockid(String cencus_Blockid) {
			Cencus_Blockid = cencus_Blockid;
		}
		
		/**
		 * Returns the stored Id; setId below writes the same field, so an id set through Iface
		 * reads back unchanged here.
		 */
		@Override
		public String getId() {
			return Id;
		}
		@Override
		public void setId(String id) {
			Id = id;
		}
		/**
		 * Returns null even after setNAME; read the name with getNAME.
		 */
		@Override
		public String getName() {
			return null;
		}
		@Override
		public void setName(String name) {
		
		}
		@Override
		public String getDescription() {
			return null;
		}
		@Override
		public void setDescription(String description) {
		
		}
	}
	
	/**
	 * Village repeats the full chain of parent codes, DISTRICTCODE, TEHSILCODE, BLOCKCODE and
	 * PANCHAYATCODE, as independent strings, so moving a village means updating each code; no
	 * setter changes the others.
	 */
	public class Village implements Iface, Serializable
	{
		private String ID;//Village id
		private String NAME;
		private String CENSUS_VILLAGEID;
		private String STATECENCUS;
		private String DISTRICTCODE;
		private String TEHSILCODE;
		private String BLOCKCODE;
		private String PANCHAYATCODE;
		private String CENCUSONE;
		/**
		 * R_Village_CODE is kept separately from ID and CENSUS_VILLAGEID, and none of the three is
		 * derived from another.
		 */
		private String R_Village_CODE;
		private String NAME_IN_HINDI;
		private String DISPLAY_TEXT;
		private String N_Corp_Id;
		private String ACTIVE;
		
		/**
		 * Returns null and setId discards its argument; the village id is reachable only through
		 * getID and setID.
		 */
		@Override
		public String getId() {
			return null;
		}
		@Override
		public void setId(String id) {
		}
		@Override
		public String getName() {
			return null;
		}
		@Override
		public void setName(String name) {
			
		}
		@Override
		public String getDescription() {
			return null;
		}
		@Override
		public void setDescription(String description) {
			
		}

		/**
		 * getID and the interface's getId differ only in case; this one returns the ID field.
		 */
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String nAME) {
			NAME = nAME;
		}
		public String getCENSUS_VILLAGEID() {
			return CENSUS_VILLAGEID;
		}
		public void setCENSUS_VILLAGEID(String cENSUS_VILLAGEID) {
			CENSUS_VILLAGEID = cENSUS_VILLAGEID;
		}
		public String getSTATECENCUS() {
			return STATECENCUS;
		}
		public void setSTATECENCUS(String sTATECENCUS) {
			STATECENCUS = sTATECENCUS;
		}
		public String getDISTRICTCODE() {
			return DISTRICTCODE;
		}
		public void setDISTRICTCODE(String dISTRICTCODE) {
			DISTRICTCODE = dISTRICTCODE;
		}
		public String getTEHSILCODE() {
			return TEHSILCODE;
		}
		public void setTEHSILCODE(String tEHSILCODE) {
			TEHSILCODE = tEHSILCODE;
		}
		public String getBLOCKCODE() {
			return BLOCKCODE;
		}
		public void setBLOCKCODE(String bLOCKCODE) {
			BLOCKCODE = bLOCKCODE;
		}
		public String getPANCHAYATCODE() {
			return PANCHAYATCODE;
		}
		public void setPANCHAYATCODE(String pANCHAYATCODE) {
			PANCHAYATCODE = pANCHAYATCODE;
		}
		public String getCENCUSONE() {
			return CENCUSONE;
		}
		public void setCENCUSONE(String cENCUSONE) {
			CENCUSONE = cENCUSONE;
		}
		public String getR_Village_CODE() {
			return R_Village_CODE;
		}
		public void setR_Village_CODE(String r_Village_CODE) {
			R_Village_CODE = r_Village_CODE;
		}
		public String getNAME_IN_HINDI() {
			return NAME_IN_HINDI;
		}
		public void setNAME_IN_HINDI(String nAME_IN_HINDI) {
			NAME_IN_HINDI = nAME_IN_HINDI;
		}
		public String getDISPLAY_TEXT() {
			return DISPLAY_TEXT;
		}
		public void setDISPLAY_TEXT(String dISPLAY_TEXT) {
			DISPLAY_TEXT = dISPLAY_TEXT;
		}
		public String getN_Corp_Id() {
			return N_Corp_Id;
		}
		public void setN_Corp_Id(String n_Corp_Id) {
			N_Corp_Id = n_Corp_Id;
		}
		public String getACTIVE() {
			return ACTIVE;
		}
		public void setACTIVE(String aCTIVE) {
			ACTIVE = aCTIVE;
		}	
	}

	/**
	 * Cluster attaches to a block through Block_Id, a plain string that nothing here compares with
	 * any Block's ID. Like the other records, it needs an enclosing EntityMaster to be
	 * constructed.
	 */
	public class Cluster implements Iface, Serializable
	{
		/**
		 * Cluster_id is reachable only through getCluster_id; the interface getId below returns
		 * null even after this is set.
		 */
		private String Cluster_id;
		private String Cluster_Name;
		private String Cluster_Name_Hindi;
		private String Block_Id;
		private String Active;
		private String Service_Code;
		/**
		 * Date_Of_Fomation and FiYear are stored as raw strings with no parsing, so no date or
		 * year format is enforced and ordering them compares text, not dates.
		 */
		private String Date_Of_Fomation;
		private String FiYear;
		public String getCluster_id() {
			return Cluster_id;
		}
		public void setCluster_id(String cluster_id) {
			Cluster_id = cluster_id;
		}
		public String getCluster_Name() {
			return Cluster_Name;
		}
		public void setCluster_Name(String cluster_Name) {
			Cluster_Name = cluster_Name;
		}
		public String getCluster_Name_Hindi() {
			return Cluster_Name_Hindi;
		}
		public void setCluster_Name_Hindi(String cluster_Name_Hindi) {
			Cluster_Name_Hindi = cluster_Name_Hindi;
		}
		public String getBlock_Id() {
			return Block_Id;
		}
		public void setBlock_Id(String block_Id) {
			Block_Id = block_Id;
		}
		public String getActive() {
			return Active;
		}
		public void setActive(String active) {
			Active = active;
		}
		public String getService_Code() {
			return Service_Code;
		}
		public void setService_Code(String service_Code) {
			Service_Code = service_Code;
		}
		public String getDate_Of_Fomation() {
			return Date_Of_Fomation;
		}
		public void setDate_Of_Fomation(String date_Of_Fomation) {
			Date_Of_Fomation = date_Of_Fomation;
		}
		public String getFiYear() {
			return FiYear;
		}
		public void setFiYear(String fiYear) {
			FiYear = fiYear;
		}
		/**
		 * Returns null and setId discards its argument, so a cluster id given through Iface is not
		 * stored in Cluster_id.
		 */
		@Override
		public String getId() {
			return null;
		}
		@Override
		public void setId(String id) {			
		}
		/**
		 * Returns null even when Cluster_Name or Cluster_Name_Hindi holds a value; read names
		 * through their own getters.
		 */
		@Override
		public String getName() {
			return null;
		}
		@Override
		public void setName(String name) {			
		}
		@Override
		public String getDescription() {
			return null;
		}
		@Override
		public void setDescription(String description) {		
		}

	}
	
	
}
