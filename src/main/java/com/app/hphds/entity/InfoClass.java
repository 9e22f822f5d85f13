/*
 * Extends LocationMISInfo with a document id and a point key, and converts a point to and from
 * JSON. fromJson copies documentid and slno, builds a MyLocation from the same object, and stores
 * it in locList under the slno value. toJson then walks locList by numeric keys and returns the
 * JSON of the last point it finds, tagged with the document id and point key.
 */
package com.app.hphds.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoClass extends LocationMISInfo implements Serializable {
    /**
     * Separate from the parent's private map. The overridden getLocList and setLocList use only
     * this one.
     */
    Map<String, MyLocation> locList = new HashMap<>();
    private String pointKey;
    private String docId;

    public JSONObject toJson() {

        // Starts empty, so an empty locList, or one whose keys are not "1" upward, gives back an
        // empty object.
        JSONObject temp = new JSONObject();
        try {

            // Looks points up by keys "1" to size. For example, three points need keys "1", "2"
            // and "3". A missing key is skipped.
            for (int i = 0; i < locList.size(); i++) {
                MyLocation loc = locList.get((i + 1) + "");
                if (loc == null) {
                    continue;
                }
                // Each point found replaces temp, so only the last survives. With keys "1" and
                // "2", the result is point 2's JSON plus documentid and slno.
                temp = loc.toJson();

                temp.put("documentid", getDocId());
                temp.put("slno", getPointKey());

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Any exception is printed and swallowed, and this object is returned either way. A missing
     * slno gives an empty-string key, which toJson's numeric walk never reaches.
     */
    public Object fromJson(JSONObject temp) {
        if (temp != null) {
            try {
                setDocId(temp.optString("documentid"));
                setPointKey(temp.optString("slno"));


                MyLocation loc = new MyLocation();
                loc.fromJson(temp);
                getLocList().put(getPointKey(), loc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    @Override
    public Map<String, MyLocation> getLocList() {
        return locList;
    }

    @Override
    public void setLocList(Map<String, MyLocation> locList) {
        this.locList = locList;
    }

    public String getPointKey() {
        return pointKey;
    }

    public void setPointKey(String pointKey) {
        this.pointKey = pointKey;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

}
