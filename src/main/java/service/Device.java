package service;

// A record returned by a channel call; its fields are not read here.
public class Device {
}
