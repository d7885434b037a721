// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

/** The data of a picker with up to three linked wheels: each level depends on the ones before. */
public interface LinkageProvider {
    boolean firstLevelVisible();

    boolean thirdLevelVisible();

    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);

    /** Index of the first-level item matching value, or -1. */
    int findFirstIndex(Object firstValue);

    int findSecondIndex(int firstIndex, Object secondValue);

    int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue);
}
