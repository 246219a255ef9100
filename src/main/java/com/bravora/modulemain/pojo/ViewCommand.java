package com.bravora.modulemain.pojo;

/**
 * What a list helper tells its screen: type says which job ended (17: the device password was
 * stored on the cloud), result how (1 done).
 */
public class ViewCommand {
    public int type;
    public int result;

    public ViewCommand(int type, int result) {
        this.type = type;
        this.result = result;
    }
}
