/*
 * Simulates one ball's flight in fixed time steps. A caller seeds position, launch angle and
 * speed, a constant horizontal pull and a radius through InitWorld_From_Angle. It then calls
 * UpdateWorld once per frame and reads position, radius and state through the getters. Each step
 * moves the ball with the current acceleration, then rebuilds that acceleration from gravity, the
 * horizontal pull and a drag proportional to the new velocity. The flight ends when the step count
 * reaches twice the apex step.
 */
package com.pridalia.bocasheroe.engine;

import java.util.Random;

public class BallEngine {
	public static enum WorldState {
		WORLD_NONE,
		WORLD_INIT,
		WORLD_FLYING,
		WORLD_STOP;
	}
	
	private WorldState State = WorldState.WORLD_NONE;
	
	private double DeltaT = 0.025, PointPerTickLow = 0.0f, PointPerTickHigh = 1.5f;
	private int Interval = 20;
	private int Tick, Tick_highest, Tick_longest;
	private int Mouse0_x, Mouse0_y;
	private int Mouse1_x, Mouse1_y;
	private int Time0, Time1;
	private double Scale = 0.95, MinRadius = 0.1;
	private double R_viscosity = 5.2, R_bounce = 0.5f;
	private double Vx, Vy, V0X, V0Y;
	private double Sx, Sy;
	private double Ax, Ax_viscosity, Ax_magnet, Ay, Ay_viscosity, Ay_gravity=-9.8;
	private double Radius;
	private double WIND;
	private double fWindBand = 10.0f;
	private double fVyBandLow = 10.0f, fVyBandHigh = 20.0f;
	private double fVxBandLow = 0.0f, fVxBandHigh = 20.0f;
	
	private Random rnd = new Random();
	
	private double calc_Vx(double x, double min) {
		// Maps a 0..1 factor into the horizontal band, e.g. x=0.5, min=1 gives 20*0.5+0=10; the
		// result is also kept in V0X.
		V0X = (fVxBandHigh - fVxBandLow) * x * min + fVxBandLow;
		return V0X;
	}
	
	private double calc_Vy(double y, double min) {
		V0Y = (fVyBandHigh - fVyBandLow) * y * min + fVyBandLow;
		return V0Y;
	}
	
	private double calc_Wind() {
		double sign;

		sign = -1.0f;
		if (rnd.nextInt(2) == 1) sign = 1.0f;
		// The magnitude is 1..1000 thousandths of fWindBand, so 0.01 to 10, with a random sign.
		WIND = (rnd.nextInt(1000) + 1) * 0.001 * fWindBand * sign;

		return WIND;
	}
	
	private double calc_Vx_From_Angle(int angle, double v0) {
		// The angle is clamped to 0..180 degrees, so the launch never points downward; 90 with
		// v0=10 gives Vx near 0 and Vy=10.
		if (angle > 180) angle = 180;
		if (angle < 0) angle = 0;
		V0X = v0 * Math.cos(angle * Math.PI / 180);
		return V0X;
	}
	
	private double calc_Vy_From_Angle(int angle, double v0) {
		if (angle > 180) angle = 180;
		if (angle < 0) angle = 0;
		V0Y = v0 * Math.sin(angle * Math.PI / 180);
		return V0Y;
	}
	
	private void OnTouchBegin(int x, int y) {
		Mouse0_x = x;
		Mouse0_y = y;
	}
	
	private void OnTouchEnd(int x, int y) {
		double v;
		Mouse1_x = x;
		Mouse1_y = y;

		v = (Time1 - Time0);

		// Drag speed is distance over elapsed time, clamped to the PointPerTick range and rescaled
		// to 0..1: 30 points over 40 units is 0.75, giving 0.5. Equal times divide by zero, which
		// clamps to 1, or yields NaN if the distance is also zero.
		double vx = Math.abs(Mouse1_x - Mouse0_x) / v;
		double vy = Math.abs(Mouse1_y - Mouse0_y) / v;

		if (vx < PointPerTickLow) vx = PointPerTickLow;
		if (vx > PointPerTickHigh) vx = PointPerTickHigh;
		vx = (vx - PointPerTickLow) / (PointPerTickHigh - PointPerTickLow);

		if (vy < PointPerTickLow) vy = PointPerTickLow;
		if (vy > PointPerTickHigh) vy = PointPerTickHigh;
		vy = (vy - PointPerTickLow) / (PointPerTickHigh - PointPerTickLow);

	}
	
	public void InitWorld_From_Angle(int angle, double v0, double vx0, double sx0, double sy0, double ri) {
		State = WorldState.WORLD_INIT;
		
		
		Tick = 0;
		Tick_highest = 0;
		Tick_longest = 0;
		Sx = sx0;
		Sy = sy0;
		
		// Drag is computed from this starting velocity, so the first UpdateWorld step already
		// includes it: Vy=10 gives Ay = -9.8 - 52 = -61.8.
		Vx = calc_Vx_From_Angle(angle, v0);
		Vy = calc_Vy_From_Angle(angle, v0);
		Ax_magnet = vx0;
		Ax_viscosity = R_viscosity * (-Vx);             // Vx = 0 => Ax_viscosity = 0
		Ay_viscosity = R_viscosity * (-Vy);
		Ax = Ax_magnet + Ax_viscosity;
		Ay = Ay_gravity + Ay_viscosity;
		Radius = ri;
	}
	
	private void InitWorld(double vx, double vy, double vx0, double sx0, double sy0, double ri) {
		State = WorldState.WORLD_INIT;
		
		Tick = 0;
		Tick_highest = 0;
		Tick_longest = 0;
		Sx = sx0;
		Sy = sy0;
		Vx = vx;
		Vy = vy;
		Ax_magnet = vx0;
		Ax_viscosity = R_viscosity * (-Vx);             // Vx = 0 => Ax_viscosity = 0
		Ay_viscosity = R_viscosity * (-Vy);
		Ax = Ax_magnet + Ax_viscosity;
		Ay = Ay_gravity + Ay_viscosity;
		Radius = ri;
	}
	
	public void UpdateWorld() {
		// This is set on every call, so a call made after WORLD_STOP sets the state back to
		// flying.
		State = WorldState.WORLD_FLYING;
		
		double vy0, vy1;
		Tick++;
		
		// Position update with constant acceleration over one step
		Sx = Vx * DeltaT + (Ax) * DeltaT * DeltaT / 2 + Sx;
		Sy = Vy * DeltaT + (Ay) * DeltaT * DeltaT / 2 + Sy;
		
		// Velocity is advanced only after both positions, since the position formula needs the
		// velocity from the start of the step.
		Vx = Vx + (Ax) * DeltaT;
		vy0 = Vy;
		Vy = Vy + (Ay) * DeltaT;
		vy1 = Vy;
		
		// When Y_Speed reached zero, calculate the total Tick & Tick this is the highest point...
		if(vy0 >= 0.0f && vy1 <= 0.0f) {
			// Picks whichever of the two ticks lies closer to zero vertical speed: vy0=0.3,
			// vy1=-0.1 at tick 12 gives 12, and Tick_longest becomes 24.
			Tick_highest = (Math.abs(vy0) > Math.abs(vy1)) ? Tick : Tick - 1;
			// Assumes a symmetric arc: the flight ends as many ticks after the apex as it took to
			// reach it, and at once when the apex is the start (a flat or downward launch).
			Tick_longest = Math.max(Tick_highest * 2, Tick);
		}
		
		// Stop when finishes the total tick on the highest point...
		if(Tick_longest > 0 && Tick == Tick_longest) {
			State = WorldState.WORLD_STOP;
		}
		
		// Update other variables for the next loop...
		Ax_viscosity = R_viscosity * (-Vx); // Vx = 0 => Ax_viscosity = 0
		Ay_viscosity = R_viscosity * (-Vy);
		Ax = Ax_magnet + Ax_viscosity;
		Ay = Ay_gravity + Ay_viscosity;
		// Shrinks by the Scale factor each step until it first drops below MinRadius, e.g. 1.0,
		// 0.95, 0.9025 and so on.
		if(Radius >= MinRadius)
			Radius = (Scale) * Radius;
	}
	
	private double get_Wind() {
		return WIND;
	}
	
	public float get_Sx() {
		return (float)Sx;
	}
	
	public float get_Sy() {
		return (float)Sy;
	}
	
	public float get_Radius() {
		return (float)Radius;
	}
	
	public WorldState get_State() {
		return State;
	}
	
	private void set_State(WorldState s) {
		State = s;
	}

	private void set_Update(double dt, int interval) {
		DeltaT = dt;
		Interval = interval;
	}
	
	private void set_Ball(double scale, double minr) {
		Scale = scale;
		MinRadius = minr;
	}
	
	private void set_R(double rv, double rb) {
		R_viscosity = rv;
		R_bounce = rb;
	}
}
