package com.facebook.internal.d0.e;

import app.core.Utils;

import d.e.p;
import d.e.s;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Response callback that deletes the files of all given reports, but only after an error-free
 * response whose "success" is true.
 */
public final class c_2 implements p.e_2 {
    public final ArrayList a;

    public c_2(ArrayList reports) {
        this.a = reports;
    }

    @Override
    public void a(s response) {
        try {
            if (response.c == null && response.b.getBoolean("success")) {
                for (int i = 0; a.size() > i; i++) {
                    Utils.deleteReport(((a) a.get(i)).a);
                }
            }
        } catch (JSONException e) {
        }
    }
}
