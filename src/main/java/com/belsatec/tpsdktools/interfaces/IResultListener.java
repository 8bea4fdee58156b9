package com.belsatec.tpsdktools.interfaces;

import com.belsatec.tpsdktools.impl.ResultData;

/**
 * Set by the game to receive every result of the SDK.
 */
public interface IResultListener {

    void onResult(ResultData result);

}
