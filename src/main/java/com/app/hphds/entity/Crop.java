package com.app.hphds.entity;

/**
 * A crop of the built-in (offline) diagnosis data, stored in web.DBHelper's CROP table.
 */
public class Crop extends Entity {
}
