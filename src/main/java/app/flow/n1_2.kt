package app.flow

// The opened camera state.
class n1_2 : k1_2()
