/*
 * One type serves both the outer result and its nested entries: data, hits and wordHitPositions
 * hold further SensitivityInfo objects.
 */
package com.dalvilia.winppt.network.bean.mine;

import java.util.List;

public class SensitivityInfo {
    public String keyword;
    public List<SensitivityInfo> data;
    public int error_code;
    public List<SensitivityInfo> hits;
    public String error_msg;
    public int conclusionType;
    public List<SensitivityInfo> wordHitPositions;


}
