package com.app.hphds.entity;

/**
 * A symptom of the built-in diagnosis data (SYMPTOM table).
 */
public class Symptom extends Entity {
}
