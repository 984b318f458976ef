package com.dratetra.resourcelib.event;

import com.dratetra.resourcelib.bean.PersonalDetail;

/**
 * Posted when the profile changed; type tells which field (as UpdatePersonalInfoActivity's types),
 * bean is the changed profile. Without them the whole profile reloads.
 */
public class RefreshPersonalEvent {
    private int type;
    private PersonalDetail bean;

    public RefreshPersonalEvent() {
    }

    public RefreshPersonalEvent(int type, PersonalDetail bean) {
        this.type = type;
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public PersonalDetail getBean() {
        return bean;
    }
}
