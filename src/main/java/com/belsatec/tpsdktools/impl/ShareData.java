package com.belsatec.tpsdktools.impl;

/**
 * What IUser.share takes. Nothing reads any member of it yet.
 */
public class ShareData {
}
