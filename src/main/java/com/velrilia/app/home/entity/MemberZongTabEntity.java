package com.velrilia.app.home.entity;

/**
 * Reply of the member-zone tab request; no caller reads its fields.
 */
public class MemberZongTabEntity {
}
