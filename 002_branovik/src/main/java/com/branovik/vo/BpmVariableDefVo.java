/*
 * Describes a process variable definition by definition id, node id, variable key and name. No
 * field is validated or tied to another, and a null nodeId is accepted like any other value.
 */
package com.branovik.vo;

/**
 * 流程变量定义
 */
public class BpmVariableDefVo {
    private String defId;
    private String nodeId;
    private String varKey;
    private String name;

    public String getDefId() {
        return defId;
    }

    public void setDefId(String defId) {
        this.defId = defId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getVarKey() {
        return varKey;
    }

    public void setVarKey(String varKey) {
        this.varKey = varKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
