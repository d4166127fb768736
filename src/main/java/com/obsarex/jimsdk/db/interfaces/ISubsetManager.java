/*
 * Contract for subset storage: saves, lookups by uuid or by name, an existence check, rename,
 * reorder and deletion. Subsets are addressed by a subsetId string, and updateSubsetOrder takes a
 * long, like SubsetEntity's ugOrder.
 */
package com.obsarex.jimsdk.db.interfaces;

import com.obsarex.jimsdk.db.entity.SubsetEntity;

import java.util.List;

public interface ISubsetManager {
    void saveSubsets(List<SubsetEntity> subsets);
    void saveSubset(SubsetEntity model);
    List<SubsetEntity> getAllSubsets();
    SubsetEntity getSubsetByUuid(String subsetId);
    SubsetEntity getSubsetByName(String subsetName);
    boolean existsSubset(String subsetId);
    void deleteSubset(String subsetId);
    void updateSubsetName(String subsetId, String subsetNewName);
    void updateSubsetOrder(String subsetId, long upIndex);
    void clearSubsets();
}
