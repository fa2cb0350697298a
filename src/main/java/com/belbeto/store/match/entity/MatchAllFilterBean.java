/*
 * Wraps a list of skill beans in a public field with no logic.
 */
package com.belbeto.store.match.entity;

import java.util.List;

public class MatchAllFilterBean {
    public List<MatchSkillBean> matchSkillBeanList;
}
