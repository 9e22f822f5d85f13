/*
 * Serializable named list type holding SurveyMISInfo entries.
 */
package com.app.hphds.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyMISInfos extends ArrayList<SurveyMISInfo> implements Serializable {
}
