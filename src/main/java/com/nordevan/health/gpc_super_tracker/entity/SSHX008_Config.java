package com.nordevan.health.gpc_super_tracker.entity;

/** The settings of an SHX008 device; the app reads none of them. */
public class SSHX008_Config {
}
