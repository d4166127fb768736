/*
 * Another log record subtype with no fields of its own, set apart from the base only by its class.
 */
package com.drasano.entity;

public class LogExceptionEntity extends LogBaseEntity {
}
