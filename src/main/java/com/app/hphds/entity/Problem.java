package com.app.hphds.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A disease or pest of the built-in diagnosis data, with the images that show it.
 */
public class Problem extends Entity {
    private List<Img> probImgs = new ArrayList<>();

    public List<Img> getProbImgs() {
        return probImgs;
    }

    public void setProbImgs(List<Img> probImgs) {
        this.probImgs = probImgs;
    }
}
