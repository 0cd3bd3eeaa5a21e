package com.garteza.superboss.utils;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.garteza.superboss.model.EnumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The "level type" filter of the search forms: tapping the text view offers the level options
 * in a single-choice dialog; the chosen option's name goes into the text view and its id becomes
 * the level type (-1 while nothing is chosen).
 */
public class FilterLevelHelper {

    /**
     * Implemented by the screens that send the chosen level type with their queries.
     */
    public interface FilterCallback {
        int getLevelType();
    }

    private AppCompatTextView tvLevelType;
    private List<EnumBean.KVBean> list = new ArrayList<>();
    private int levelType = -1;
    /**
     * Name of the chosen option, null while nothing is chosen.
     */
    private String levelName;

    /**
     * tvLevelType may be null; it can be given later with setTvLevelType.
     */
    public FilterLevelHelper(Context context, AppCompatTextView tvLevelType, FilterCallback callback) {
        setTvLevelType(tvLevelType);
    }

    /**
     * Binds the text view (e.g. of a newly built filter dialog) and shows the current choice in it.
     */
    public void setTvLevelType(AppCompatTextView tvLevelType) {
        this.tvLevelType = tvLevelType;
        if (tvLevelType == null) {
            return;
        }
        if (levelName != null) {
            tvLevelType.setText(levelName);
        }
        tvLevelType.setOnClickListener(v -> showChoice());
    }

    public void setList(List<EnumBean.KVBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public int getLevelType() {
        return levelType;
    }

    /**
     * Forgets the choice and shows label in the text view.
     */
    public void clear(String label) {
        levelType = -1;
        levelName = null;
        if (tvLevelType != null) {
            tvLevelType.setText(label);
        }
    }

    private void showChoice() {
        if (list.isEmpty() || tvLevelType == null) {
            return;
        }
        String[] names = new String[list.size()];
        int checked = -1;
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
            if (list.get(i).getId() != null && list.get(i).getId() == levelType && levelName != null) {
                checked = i;
            }
        }
        new AlertDialog.Builder(tvLevelType.getContext())
                .setTitle("请选择")
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    EnumBean.KVBean bean = list.get(which);
                    levelType = bean.getId() == null ? -1 : bean.getId();
                    levelName = bean.getName();
                    tvLevelType.setText(levelName);
                    dialog.dismiss();
                })
                .show();
    }
}
