/*
 * Holds one pest or disease problem record as a plain serializable bean of string fields plus a
 * list of image entries. Most descriptive text has an English field and a Hindi field, such as
 * Disease_Desc and Disease_Desc_Hin. RemedyActivity reads it from the intent extra "PROB" and
 * picks one field of each pair based on Util.languageSelected. Because the record travels in an
 * intent extra, every object it holds, including each image in probImgs, must itself be
 * serializable.
 */
package com.app.hphds.pestmgnt;

import com.app.hphds.entity.Iface;

import java.io.Serializable;
import java.util.ArrayList;

public class Problem implements Iface,Serializable {

	/**
	 * Key for the database lookups RemedyActivity makes for this problem: its images (list type
	 * "5") and its preventive measures (list type "4").
	 */
	private String Disease_id;
	private String Plant_Kind;
	private String Disease_Name;
	private String Disease_Name_Hindi;
	private String Display_Text;
	private String Organism_Display_Text;
	private String Disease_Desc;
	/**
	 * Kept as a string; nothing in this class reads or checks its value.
	 */
	private String Active;
	private String Created_Date;
	private String Created_By;
	/**
	 * Starts as an empty list, so getProbImgs returns a non-null list unless setProbImgs is given
	 * null. RemedyActivity replaces the list with the database result before its image pager
	 * counts pages, and the pager shows one page per element.
	 */
	private ArrayList<Iface> probImgs = new ArrayList<>();
	private String crop_stage;
	private String corrective_measures;
	private String LikelyCrops;
	/**
	 * This field and the other _Hin fields hold the Hindi versions of the matching English fields
	 * above. Each pair is independent, so one can be set while the other stays null.
	 */
	private String Disease_Desc_Hin; 
	private String Organism_Display_Text_Hin;
	private String crop_stage_Hin;
	private String corrective_measures_Hin; 
	private String LikelyCrops_Hin;

	public String getDisease_id() {
		return Disease_id;
	}
	public void setDisease_id(String disease_id) {
		Disease_id = disease_id;
	}
	public String getPlant_Kind() {
		return Plant_Kind;
	}
	public void setPlant_Kind(String plant_Kind) {
		Plant_Kind = plant_Kind;
	}
	public String getDisease_Name() {
		return Disease_Name;
	}
	public void setDisease_Name(String disease_Name) {
		Disease_Name = disease_Name;
	}
	public String getDisease_Name_Hindi() {
		return Disease_Name_Hindi;
	}
	public void setDisease_Name_Hindi(String disease_Name_Hindi) {
		Disease_Name_Hindi = disease_Name_Hindi;
	}
	public String getDisplay_Text() {
		return Display_Text;
	}
	public void setDisplay_Text(String display_Text) {
		Display_Text = display_Text;
	}
	public String getOrganism_Display_Text() {
		return Organism_Display_Text;
	}
	public void setOrganism_Display_Text(String organism_Display_Text) {
		Organism_Display_Text = organism_Display_Text;
	}
	public String getDisease_Desc() {
		return Disease_Desc;
	}
	public void setDisease_Desc(String disease_Desc) {
		Disease_Desc = disease_Desc;
	}
	public String getActive() {
		return Active;
	}
	public void setActive(String active) {
		Active = active;
	}
	public String getCreated_Date() {
		return Created_Date;
	}
	public void setCreated_Date(String created_Date) {
		Created_Date = created_Date;
	}
	public String getCreated_By() {
		return Created_By;
	}
	public void setCreated_By(String created_By) {
		Created_By = created_By;
	}
	public ArrayList<Iface> getProbImgs() {
		return probImgs;
	}
	public void setProbImgs(ArrayList<Iface> probImgs) {
		// Stores the caller's list itself, not a copy, so later changes to that list show up here.
		this.probImgs = probImgs;
	}
	public String getCrop_stage() {
		return crop_stage;
	}
	public void setCrop_stage(String crop_stage) {
		this.crop_stage = crop_stage;
	}
	public String getCorrective_measures() {
		return corrective_measures;
	}
	public void setCorrective_measures(String corrective_measures) {
		this.corrective_measures = corrective_measures;
	}
	public String getLikelyCrops() {
		return LikelyCrops;
	}
	public void setLikelyCrops(String likelyCrops) {
		LikelyCrops = likelyCrops;
	}
	public String getDisease_Desc_Hin() {
		return Disease_Desc_Hin;
	}
	public void setDisease_Desc_Hin(String disease_Desc_Hin) {
		Disease_Desc_Hin = disease_Desc_Hin;
	}
	public String getOrganism_Display_Text_Hin() {
		return Organism_Display_Text_Hin;
	}
	public void setOrganism_Display_Text_Hin(String organism_Display_Text_Hin) {
		Organism_Display_Text_Hin = organism_Display_Text_Hin;
	}
	public String getCrop_stage_Hin() {
		return crop_stage_Hin;
	}
	public void setCrop_stage_Hin(String crop_stage_Hin) {
		this.crop_stage_Hin = crop_stage_Hin;
	}
	public String getCorrective_measures_Hin() {
		return corrective_measures_Hin;
	}
	public void setCorrective_measures_Hin(String corrective_measures_Hin) {
		this.corrective_measures_Hin = corrective_measures_Hin;
	}
	public String getLikelyCrops_Hin() {
		return LikelyCrops_Hin;
	}
	public void setLikelyCrops_Hin(String likelyCrops_Hin) {
		LikelyCrops_Hin = likelyCrops_Hin;
	}
	/**
	 * The generic Iface accessors are not backed by any field. They return null and the setters
	 * discard their argument, so code that needs this record's data must call the specific
	 * getters.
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
